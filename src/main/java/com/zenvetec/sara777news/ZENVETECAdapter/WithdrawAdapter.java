/*
 * Withdraw history rows reuse BidHistoryAdapter's layout and binding for PaymentResponseData
 * unchanged.
 */
package com.zenvetec.sara777news.ZENVETECAdapter;

import android.content.Context;

import com.zenvetec.sara777news.model.PaymentResponseData;

import java.util.List;

public class WithdrawAdapter extends BidHistoryAdapter {
    public WithdrawAdapter(Context mCtx, List<PaymentResponseData> list) {
        super(mCtx, list);
    }
}
