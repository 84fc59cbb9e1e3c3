/*
 * Recent payout rows reuse DepositAdapter's name-and-amount layout and binding with no changes of
 * their own.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;

import com.zenvetec.sara777news.model.DepositModel;

import java.util.List;

public class RecentPayoutAdapter extends DepositAdapter {
    public RecentPayoutAdapter(Context mCtx, List<DepositModel> list) {
        super(mCtx, list);
    }
}
