/*
 * Shows a list of Notificationlist entries as rows from notification_data, rendering the title,
 * description and second remark as HTML. The list is set only in the constructor. Changes to it
 * appear only through notify calls on this adapter, or by building a new adapter.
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
import com.zenvetec.sara777news.model.Notificationlist;

import java.util.List;

public class NotificationssAdapter extends RecyclerView.Adapter<NotificationssAdapter.UserViewHolder>
{
    private final Context mCtx;
    private List<Notificationlist> notifications;

    public NotificationssAdapter(Context mCtx, List<Notificationlist> notifications)
    {
        this.mCtx = mCtx;
        this.notifications = notifications;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        Notificationlist data = notifications.get(position);
        // All three fields go through Html.fromHtml, so markup in the title, description or remark
        // shows as styled text.
        holder.TextRemark.setText(Html.fromHtml(data.getNtitle()));
        holder.TextDate.setText(Html.fromHtml(data.getNdesc()));
        holder.remark2.setText(Html.fromHtml(data.getRemark2()));
    }

    @Override
    public int getItemCount()
    {
        return notifications.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder
    {
        TextView TextRemark,TextDate,remark2;
        public UserViewHolder(View itemView)
        {
            super(itemView);
            // These ids differ from the ones NotificationsAdapter looks up, although both inflate
            // notification_data; the layout has to contain these three ids for binding to find its
            // views.
            TextRemark = itemView.findViewById(R.id.remarkkkk);
            TextDate = itemView.findViewById(R.id.dateee);
            remark2 = itemView.findViewById(R.id.remark2);
        }
    }
}
