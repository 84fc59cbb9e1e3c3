package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zenvetec.sara777news.model.SliderData;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderHolder> {
    private final Context mCtx;
    private final List<SliderData> list;

    public SliderAdapter(Context mCtx, List<SliderData> list) {
        this.mCtx = mCtx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderHolder(new ImageView(mCtx));
    }

    @Override
    public void onBindViewHolder(SliderHolder holder, int position) {
    }

    static class SliderHolder extends SliderViewAdapter.ViewHolder {
        SliderHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
