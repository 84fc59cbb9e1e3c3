/*
 * Activity that loads one kind of payment history entry and lists it with BidHistoryAdapter.
 * onCreate sets the title from the "type" extra and starts the request. loadResults sends the
 * "types" extra, the saved token and username, and the subdomain string through Retrofit. It fills
 * the list when the response reports success, and hides the spinner on every outcome. The back
 * icon returns to one of two screens, depending on the "para" extra.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.ZENVETECAdapter.BidHistoryAdapter;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.PaymentResponse;
import com.zenvetec.sara777news.model.PaymentSendData;
import com.zenvetec.sara777news.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class wining extends AppCompatActivity
{


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wining);

        ImageView back = findViewById(R.id.back);
        TextView name = findViewById(R.id.name);
        name.setText(getIntent().getStringExtra("type"));
        // Final so the click listener can read it; it may be null, which the constant-first equals
        // below handles.
        final String para = getIntent().getStringExtra("para");
        // The request starts as soon as the layout is set. loadResults does not read either argument.
        loadResults("","");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent;
                // When para is "1", back goes to ZENVETECGaliDesawar; null or any other value goes
                // to ZENVETECMain_Screen.
                if("1".equals(para))
                {
                    intent = new Intent(wining.this, ZENVETECGaliDesawar.class);
                }
                else {
                    intent = new Intent(wining.this, ZENVETECMain_Screen.class);
                }
                // CLEAR_TOP brings back an existing instance of the target if one is in the back
                // stack, finishing the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);


            }
        });




    }

    private void loadResults(String post_id, String isloves)
    {
        // The entry kind to fetch comes from the "types" extra and is sent as one field of the
        // request; it may be null.
        final String types = getIntent().getStringExtra("types");
        final RelativeLayout progressBar = findViewById(R.id.progress);
        // The spinner stays visible until one of the callbacks below hides it.
        progressBar.setVisibility(View.VISIBLE);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(wining.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new api instance is built from the shared Retrofit client on each load.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN",wining.this);
        String username = ShareprefManager.getExamData("USERNAME",wining.this);
        // Positional payload: token, username, the subdomain resource and types are filled in, and
        // every other field is an empty string.
        Call<PaymentResponse> call = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token,username,"", "", "", getString(R.string.subdomain), "", types, "", "", "", "", ""));
        // enqueue runs the request in the background and delivers these callbacks on the main
        // thread, so views can be changed inside them.
        call.enqueue(new Callback<PaymentResponse>()
        {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response)
            {
                Log.d("aaaaaaaaaaaaa", response.body() != null ? "" + response.body().getMessage() : response.message());
               // When status is false or the server answers an error, no adapter is set, so on
               // first load the list stays empty.
               if (response.body() != null && response.body().isStatus())
                {
                    // A new adapter is built for each successful response, replacing any earlier
                    // one.
                    BidHistoryAdapter adapter = new BidHistoryAdapter(wining.this.getBaseContext(), response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(wining.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
