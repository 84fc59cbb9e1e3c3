/*
 * Binds DepositModel entries to rows inflated from deposit_data, one row per entry, writing the
 * name and the amount after a rupee sign. RecentPayoutAdapter reuses it unchanged.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.R;
import com.zenvetec.sara777news.model.DepositModel;

import java.util.List;

/**
 * Rows of a name and an amount.
 */
public class DepositAdapter extends RecyclerView.Adapter<DepositAdapter.UserViewHolder> {
    private final Context mCtx;
    /**
     * Held by reference; the row count always follows list.size(), so callers that change the list
     * must notify the adapter.
     */
    private final List<DepositModel> list;

    public DepositAdapter(Context mCtx, List<DepositModel> list) {
        this.mCtx = mCtx;
        this.list = list;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while parent still supplies the
        // layout params.
        return new UserViewHolder(LayoutInflater.from(mCtx).inflate(R.layout.deposit_data, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // For example, amount 250 shows as "₹ 250".
        holder.amount.setText("₹ " + list.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView name, amount;

        UserViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
