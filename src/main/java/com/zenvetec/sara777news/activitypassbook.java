/*
 * Takes its layout from Mainpassbook's onCreate, then adds a back handler and loads the history
 * itself. The progress overlay is shown before the request and hidden in both callbacks. On a true
 * status the data goes to PassbookAdapter; otherwise the server's message is toasted. A failed
 * request only hides the progress, leaving the list empty with no message.
 */
package com.zenvetec.sara777news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.ZENVETECAdapter.PassbookAdapter;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.PaymentResponse;
import com.zenvetec.sara777news.model.PaymentSendData;
import com.zenvetec.sara777news.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passbook: every wallet change with the balance before, the amount and the balance after, in
 * Mainpassbook's layout. An empty "types" asks the history call for all wallet changes.
 */
public class activitypassbook extends Mainpassbook {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because this class sets no layout of its own; back,
        // progress and recycler_view must all be in the layout the parent sets.
        super.onCreate(savedInstanceState);

        // setOnClickListener replaces any listener the parent already put on this view, so back
        // now always finishes the screen.
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final RelativeLayout progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activitypassbook.this));
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN", activitypassbook.this);
        String username = ShareprefManager.getExamData("USERNAME", activitypassbook.this);
        // PaymentSendData takes the token before the username, the reverse of UpdateSendData. The
        // subdomain is the sixth argument, and every other field is empty.
        Call<PaymentResponse> call = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain), "", "", "", "", "", "", ""));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body().isStatus()) {
                    // The adapter is created only on success, so until then, and after a refused
                    // call, the list shows no rows.
                    recyclerView.setAdapter(new PassbookAdapter(activitypassbook.this, response.body().getData()));
                } else {
                    Toast.makeText(activitypassbook.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
