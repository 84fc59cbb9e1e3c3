/*
 * Shows passbook entries as rows from activity_mainpassbookkk, one PaymentResponseData per row.
 * Each row has the remark, date and time, and three amounts: previous, transaction and current.
 * The list is given to the constructor or replaced through set_list, which redraws every row.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.R;
import com.zenvetec.sara777news.model.PaymentResponseData;

import java.util.List;

public class PassbookAdapter extends RecyclerView.Adapter<PassbookAdapter.UserViewHolder>
{
    private final Context mCtx;
    private List<PaymentResponseData> userList;

    public PassbookAdapter(Context mCtx, List<PaymentResponseData> userList)
    {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    public void set_list(List<PaymentResponseData> userList)
    {
        this.userList = userList;
        notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.activity_mainpassbookkk, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        // Date and time are joined with " , " between them.
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        // The previous, transaction and current amount views show bamount, amount and aamount as
        // given, with no formatting or arithmetic.
        holder.Textprevious.setText(data.getBamount());
        holder.Texttransaction.setText(data.getAmount());
        holder.Textcurrent.setText(data.getAamount());
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it follows the slot in the list rather than the record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same position.
        return position ;
    }

    @Override
    public int getItemCount()
    {
        return userList.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder
    {
        TextView TextRemark,TextDate,Textprevious,Texttransaction,Textcurrent;
        public UserViewHolder(View itemView)
        {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remarkk);
            TextDate = itemView.findViewById(R.id.datetime);
            Textprevious = itemView.findViewById(R.id.previousamt);
            Texttransaction = itemView.findViewById(R.id.transactionamt);
            Textcurrent = itemView.findViewById(R.id.currentamt);
        }
    }
}
