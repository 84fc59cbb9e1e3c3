/*
 * Builds and submits one bid request from a row of the game table, whose column 0 names the type
 * and column 3 gives the digit count. The click handler checks the input against that row and the
 * stored limits, posts it through the api interface's BID call, and only a true status leaves this
 * screen.
 */
package com.zenvetec.sara777news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.PaymentSendData;
import com.zenvetec.sara777news.model.RegistrationResponse;
import com.zenvetec.sara777news.storage.ShareprefManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Places one bid: the digits for the game type ("game", a row of ZENVETECGameStage.GAMES counted
 * from 1) and the points, within MB..MAB and the saved wallet. A placed bid goes back to the main
 * screen, which reloads the wallet.
 */
public class NewGameFinal extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_game_final);

        // The string extra is parsed and reduced by 1 to become an array index, so "1" picks row
        // 0; it must be a numeric string within the table's size.
        final String[] game = ZENVETECGameStage.GAMES[Integer.parseInt(getIntent().getStringExtra("game")) - 1];
        final String gamename = getIntent().getStringExtra("gamename");
        final String opentime = getIntent().getStringExtra("opentime");
        final String closetime = getIntent().getStringExtra("closetime");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView name = findViewById(R.id.name);
        name.setText(gamename + " - " + game[0]);
        TextView points = findViewById(R.id.points);
        // Shows the wallet as read when the screen opens; it isn't refreshed while this screen
        // stays open.
        points.setText("Points : " + ShareprefManager.getExamData("wallet", NewGameFinal.this));

        final EditText digits = findViewById(R.id.digits);
        digits.setHint(game[3] + " digits");
        final EditText amount = findViewById(R.id.amount);
        Button submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String digit = digits.getText().toString();
                // Checks run in this order: both fields filled, digit length, then points against
                // MB, MAB and the wallet. The first failing check shows a Toast and returns before
                // any request.
                if (digit.isEmpty() || amount.getText().toString().isEmpty()) {
                    Toast.makeText(NewGameFinal.this, "Fill digits and points", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the character count is compared: when column 3 is "3", "123" passes and
                // "12" is rejected; the characters themselves aren't checked to be digits here.
                if (digit.length() != Integer.parseInt(game[3])) {
                    Toast.makeText(NewGameFinal.this, "Enter " + game[3] + " digits for " + game[0], Toast.LENGTH_SHORT).show();
                    return;
                }
                int point = Integer.parseInt(amount.getText().toString());
                Integer s = Integer.parseInt(ShareprefManager.getExamData("MB", NewGameFinal.this));
                Integer ss = Integer.parseInt(ShareprefManager.getExamData("MAB", NewGameFinal.this));
                // Bounds are inclusive: with MB 10 and MAB 1000, 10 and 1000 pass while 9 and 1001
                // are rejected.
                if (point < s) {
                    Toast.makeText(NewGameFinal.this, "Minimum Bid points is " + s, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (point > ss) {
                    Toast.makeText(NewGameFinal.this, "Maximum Bid points is " + ss, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The wallet is reread from storage at click time, so points equal to it, e.g. 50
                // against a wallet of 50, still pass.
                if (point > Integer.parseInt(ShareprefManager.getExamData("wallet", NewGameFinal.this))) {
                    Toast.makeText(NewGameFinal.this, "Insufficient balance", Toast.LENGTH_SHORT).show();
                    return;
                }

                api apis = RetrofitClient.getRetrofit().create(api.class);
                String token = ShareprefManager.getExamData("TOKEN", NewGameFinal.this);
                String username = ShareprefManager.getExamData("USERNAME", NewGameFinal.this);
                String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                // PaymentSendData is positional: token, username, points, market, row name,
                // subdomain resource, digits, the fixed kind "bid", a blank, open and close times,
                // the day-month-year date, then another blank.
                Call<RegistrationResponse> call = apis.BID(new PaymentSendData(token, username, String.valueOf(point), gamename, game[0], getString(R.string.subdomain), digit, "bid", "", opentime, closetime, date, ""));
                call.enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                        Toast.makeText(NewGameFinal.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // A false status keeps the user here with the server's message. CLEAR_TOP
                        // finishes the activities above an existing main screen in the stack, this
                        // one included.
                        if (response.body().isStatus()) {
                            Intent intent = new Intent(NewGameFinal.this, ZENVETECMain_Screen.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                        // Every transport failure is reported this way, and the typed input stays
                        // so the user can submit again.
                        Toast.makeText(NewGameFinal.this, "No Internet !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
