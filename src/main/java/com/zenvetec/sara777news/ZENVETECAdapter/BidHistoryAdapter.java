/*
 * Shows payment records as rows inflated from bidwallet_data, one PaymentResponseData per row. The
 * list comes in through the constructor or is swapped later with set_list. onBindViewHolder copies
 * the record's text fields into the holder's views. When the record has a type, it colors the
 * amount green for "received" and red for any other type.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.R;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.PaymentResponseData;

import java.util.List;

public class BidHistoryAdapter extends RecyclerView.Adapter<BidHistoryAdapter.UserViewHolder>
{
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private api api;
    private OnItemClickListener mListener;

    public BidHistoryAdapter(Context mCtx, List<PaymentResponseData> userList)
    {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Replaces the list reference and redraws every row; nothing is compared, so all visible rows
     * bind again.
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
        View view = LayoutInflater.from(mCtx).inflate(R.layout.bidwallet_data, parent, false);
        // The listener is read when each holder is created, so setOnItemClickListener has to be
        // called before rows are first laid out for holders to receive it.
        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position)
    {
        PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        // Date and time are joined with " , " between them.
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        holder.Textdigit.setText(data.getBidnumber());
        holder.Texttype.setText(data.getGametype());
        holder.Textbidd.setText(data.getBidd());
        holder.Textdatee.setText(data.getDate());
        holder.Textremark.setText(data.getRemarkk());

        // Only a non-empty type sets the amount text and color; a row with a null or empty type
        // keeps whatever the reused view last showed.
        if (!TextUtils.isEmpty(data.getType())) {
            if (data.getType().equals("received"))
            {
                Log.d("bbbbbbbbbb","Aaaa"+data.getAmount());
                holder.TextAmount.setText(data.getAmount());
                // The second amount view gets ".00" appended, so an amount of "50" shows as "50"
                // and "50.00".
                holder.TextAmounts.setText(data.getAmount()+".00");
                holder.TextAmount.setTextColor(Color.parseColor("#4CAF50"));
                holder.TextAmounts.setTextColor(Color.parseColor("#4CAF50"));
            }
            else {
                holder.TextAmount.setText(data.getAmount());
                holder.TextAmounts.setText("Debit "+data.getAmount()+".00");
                holder.TextAmount.setTextColor(Color.parseColor("#ff0000"));
                holder.TextAmounts.setTextColor(Color.parseColor("#ff0000"));
            }
        }

    }

    /**
     * The id is the row's position, so it follows the slot in the list rather than the record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so a holder created for one position is only reused for
     * that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position ;
    }

    @Override
    public int getItemCount()
    {
        return userList.size();
    }

    /**
     * Looks up the row's text views once, so binding does not search the layout again.
     */
    class UserViewHolder extends RecyclerView.ViewHolder
    {
        TextView TextRemark,TextDate,TextAmount,TextAmounts,Textdigit,Textbidd,Textdatee,Texttype,Textremark;
        LinearLayout colorrr;
        public UserViewHolder(View itemView,final OnItemClickListener listner)
        {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            TextAmounts = itemView.findViewById(R.id.amounts);
            Textdigit = itemView.findViewById(R.id.digitt);
            Textbidd = itemView.findViewById(R.id.bidid);
            Textdatee = itemView.findViewById(R.id.singledate);
            Texttype = itemView.findViewById(R.id.type);
            Textremark = itemView.findViewById(R.id.remarkk);
        }
    }
}
