package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.model.DepositModel;

import java.util.List;

public class DepositAdapter extends RecyclerView.Adapter<DepositAdapter.UserViewHolder> {
    private final Context mCtx;
    private final List<DepositModel> list;

    public DepositAdapter(Context mCtx, List<DepositModel> list) {
        this.mCtx = mCtx;
        this.list = list;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(new TextView(mCtx));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getName() + "  ₹ " + list.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        UserViewHolder(View itemView) {
            super(itemView);
        }
    }
}
