/*
 * Shows payment records as notification rows from notification_data, each with an HTML-rendered
 * remark and a plain date. The list is given to the constructor or replaced through set_list,
 * which redraws every row. A click listener can be registered and is handed to each holder when it
 * is created.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.R;
import com.zenvetec.sara777news.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;

    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList)
    {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Swaps the list reference and redraws every row; no diff is computed, so every visible row
     * binds again.
     */
    public void set_list(List<PaymentResponseData> userList)
    {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener
    {
        void onViewClick(int position,String id,int status);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The listener is read when each holder is created, so it has to be registered before rows
        // are first laid out.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);
        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        PaymentResponseData data = userList.get(position);
        // The remark is parsed as HTML, so tags in it become formatting rather than literal text;
        // the date is set as given.
        holder.TextRemark.setText(Html.fromHtml(data.getRemark()));
        holder.TextDate.setText(data.getDate());

    }

    @Override
    public int getItemCount()
    {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder
    {
        TextView TextRemark,TextDate;
        public UserViewHolder(View itemView,final OnItemClickListener listner)
        {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
        }
    }
}
