package com.zenvetec.sara777news;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.ZENVETECAdapter.RecentPayoutAdapter;
import com.zenvetec.sara777news.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.DepositModel;
import com.zenvetec.sara777news.model.MembershipSendData;
import com.zenvetec.sara777news.model.PaymentResponse;
import com.zenvetec.sara777news.model.PaymentSendData;
import com.zenvetec.sara777news.model.RegistrationResponse;
import com.zenvetec.sara777news.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends BaseActivity {
    String mode;
    RecentPayoutAdapter adapter;
    RecyclerView recentRecycler;
    ArrayList<DepositModel> list = new ArrayList<>();
    Handler handler = new Handler();
    String remark;
    String[] newNames = new String[]{
            "Siddharth Rao", "Kunal Bhatt", "Rajiv Malhotra", "Tushar Agarwal", "Gagan Chopra",
            "Parth Desai", "Ishaan Kapoor", "Ronit Bose", "Aviral Tiwari", "Chirag Rastogi",
            "Bhanu Pratap", "Girish Kulkarni", "Yogesh Deshmukh", "Nilesh Chavan", "Sagar Kadam",
            "Digvijay Rathore", "Kuldeep Chahal", "Baljeet Sandhu", "Gurpreet Dhillon", "Jasbir Brar",
            "Fahad Ansari", "Sameer Qureshi", "Zaid Malik", "Arbaaz Sheikh", "Kabir Siddiqui",
            "Chetan Bhagwat", "Nishant Awasthi", "Rituraj Tripathi", "Vishwajeet Rana", "Digambar Solanki",
            "Om Prakash", "Satish Chandra", "Ramanuj Tiwari", "Bhaskar Pandey", "Shailendra Dubey",
            "Girraj Sharma", "Balram Yadav", "Bhupendra Singh", "Devraj Chauhan", "Yashpal Rathi",
            "Manvendra Singh", "Rudra Pratap", "Divyansh Trivedi", "Utkarsh Bajpai", "Priyanshu Shukla",
            "Anmol Bedi", "Kabir Khanna", "Ishant Grover", "Tanay Sethi", "Shaurya Anand",
            "Krish Vora", "Krish Thakkar", "Krish Oza", "Reyansh Shah", "Reyansh Doshi",
            "Aarav Mehta", "Aarav Bhandari", "Aarav Chawla", "Vihaan Arora", "Vihaan Kohli",
            "Vedant Bhalla", "Vedant Nanda", "Advait Dutta", "Advait Sen", "Arnav Basu",
            "Arnav Chatterjee", "Rian Banerjee", "Rian Mukherjee", "Aryaman Ghoshal", "Aryaman Sarkar",
            "Nikunj Vyas", "Nikunj Trivedi", "Yashwant Purohit", "Yashwant Joshi", "Digvijaysinh Jadeja",
            "Ranvijay Sisodiya", "Ranvijay Chouhan", "Abhinav Bhardwaj", "Abhinav Saxena", "Abhinav Khatri",
            "Chandan Barman", "Chandan Hazra", "Sourabh Adhikari", "Sourabh Chakraborty", "Rupak Nath",
            "Biplab Sarkar", "Biplab Halder", "Sujoy Bhattacharya", "Sujoy Sengupta", "Anindya Chowdhury",
            "Shankar Iyengar", "Shankar Subramaniam", "Ramesh Balakrishnan", "Ramesh Venkatesan", "Prasad Nagaraj",
            "Vignesh Raman", "Vignesh Sundaram", "Karthikeyan Nair", "Karthikeyan Menon", "Suresh Pillai",
            "Suresh Krishnan", "Dileep Kurup", "Dileep Warrier", "Anand Bhat", "Anand Shenoy",
            "Girish Rao", "Girish Hebbar", "Nagesh Naik", "Nagesh Kamath", "Shivkumar Reddy",
            "Shivkumar Naidu", "Ravindra Gowda", "Ravindra Hegde", "Basavaraj Patil", "Basavaraj Kulkarni",
            "Ganesh Bhosale", "Ganesh Salunkhe", "Vitthal Jagtap", "Vitthal Gaikwad", "Sopan Chavan",
            "Sopan Bhagat", "Dattatray Pawar", "Dattatray Wagh", "Ramdas Shirsat", "Ramdas Ingle",
            "Siddharth Rao", "Kunal Bhatt", "Rajiv Malhotra", "Tushar Agarwal", "Gagan Chopra",
            "Parth Desai", "Ishaan Kapoor", "Ronit Bose", "Aviral Tiwari", "Chirag Rastogi",
            "Bhanu Pratap", "Girish Kulkarni", "Yogesh Deshmukh", "Nilesh Chavan", "Sagar Kadam",
            "Digvijay Rathore", "Kuldeep Chahal", "Baljeet Sandhu", "Gurpreet Dhillon", "Jasbir Brar",
            "Fahad Ansari", "Sameer Qureshi", "Zaid Malik", "Arbaaz Sheikh", "Kabir Siddiqui",
            "Chetan Bhagwat", "Nishant Awasthi", "Rituraj Tripathi", "Vishwajeet Rana", "Digambar Solanki",
            "Om Prakash", "Satish Chandra", "Ramanuj Tiwari", "Bhaskar Pandey", "Shailendra Dubey",
            "Girraj Sharma", "Balram Yadav", "Bhupendra Singh", "Devraj Chauhan", "Yashpal Rathi",
            "Manvendra Singh", "Rudra Pratap", "Divyansh Trivedi", "Utkarsh Bajpai", "Priyanshu Shukla",
            "Anmol Bedi", "Kabir Khanna", "Ishant Grover", "Tanay Sethi", "Shaurya Anand",
            "Krish Vora", "Krish Thakkar", "Krish Oza", "Reyansh Shah", "Reyansh Doshi",
            "Aarav Mehta", "Aarav Bhandari", "Aarav Chawla", "Vihaan Arora", "Vihaan Kohli",
            "Vedant Bhalla", "Vedant Nanda", "Advait Dutta", "Advait Sen", "Arnav Basu",
            "Arnav Chatterjee", "Rian Banerjee", "Rian Mukherjee", "Aryaman Ghoshal", "Aryaman Sarkar",
            "Nikunj Vyas", "Nikunj Trivedi", "Yashwant Purohit", "Yashwant Joshi", "Digvijaysinh Jadeja",
            "Ranvijay Sisodiya", "Ranvijay Chouhan", "Abhinav Bhardwaj", "Abhinav Saxena", "Abhinav Khatri",
            "Chandan Barman", "Chandan Hazra", "Sourabh Adhikari", "Sourabh Chakraborty", "Rupak Nath",
            "Biplab Sarkar", "Biplab Halder", "Sujoy Bhattacharya", "Sujoy Sengupta", "Anindya Chowdhury",
            "Shankar Iyengar", "Shankar Subramaniam", "Ramesh Balakrishnan", "Ramesh Venkatesan", "Prasad Nagaraj",
            "Vignesh Raman", "Vignesh Sundaram", "Karthikeyan Nair", "Karthikeyan Menon", "Suresh Pillai",
            "Suresh Krishnan", "Dileep Kurup", "Dileep Warrier", "Anand Bhat", "Anand Shenoy",
            "Girish Rao", "Girish Hebbar", "Nagesh Naik", "Nagesh Kamath", "Shivkumar Reddy",
            "Shivkumar Naidu", "Ravindra Gowda", "Ravindra Hegde", "Basavaraj Patil", "Basavaraj Kulkarni",
            "Ganesh Bhosale", "Ganesh Salunkhe", "Vitthal Jagtap", "Vitthal Gaikwad", "Sopan Chavan",
            "Sopan Bhagat", "Dattatray Pawar", "Dattatray Wagh", "Ramdas Shirsat", "Ramdas Ingle"
    };

    int[] amounts = new int[]{1000, 1200, 1500, 1800, 2000, 2200, 2500, 2800, 3000, 3500,
            4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500, 8000, 8500,
            9000, 9500, 10000, 1570, 1650, 5600, 3300, 1050, 3070, 11000,
            12500, 14000, 15000, 16500, 18000, 20000, 22000, 25000, 27000,
            30000, 32000, 35000, 38000, 40000, 42000, 45000, 47000, 50000};

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            list.clear();
            Random random = new Random();
            HashSet<Integer> usedNames = new HashSet<>();

            while (list.size() < 10) {
                int n = random.nextInt(newNames.length);
                if (!usedNames.contains(n)) {
                    usedNames.add(n);
                    int amt = amounts[random.nextInt(amounts.length)];
                    list.add(new DepositModel(newNames[n], String.valueOf(amt)));
                }
            }

            adapter.notifyDataSetChanged();
            handler.postDelayed(this, 2000);
        }
    };

    public void onBackPressed() {
        RelativeLayout withdraws = findViewById(R.id.withdraws);
        CheckBox checkBox = findViewById(R.id.checked);
        if( withdraws.getVisibility() == View.VISIBLE)
        {
            checkBox.setChecked(false);
            withdraws.setVisibility(View.GONE);
        }
        else
        {
            super.onBackPressed();
        }

    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_withdraw_point);
        this.recentRecycler = findViewById(R.id.recentwithdrawRecycler);
        this.recentRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new RecentPayoutAdapter(this, this.list);
        this.recentRecycler.setAdapter(this.adapter);
        runnable.run();
        CardView button1 = findViewById(R.id.button1);
        CardView button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + ShareprefManager.getExamData("call", ZENVETECWithdrawPoint.this)));
                if (ContextCompat.checkSelfPermission(ZENVETECWithdrawPoint.this.getApplicationContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    ZENVETECWithdrawPoint.this.startActivity(intent);
                } else {
                    ZENVETECWithdrawPoint.this.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 1);
                }
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    String message = "Hello, I want support.\nMy Name is " + ShareprefManager.getExamData("name", ZENVETECWithdrawPoint.this) + "\n" + " My Number is " + ShareprefManager.getExamData("usercall", ZENVETECWithdrawPoint.this);
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + ShareprefManager.getExamData("whatsapp", ZENVETECWithdrawPoint.this) + "&text=" + URLEncoder.encode(message, "UTF-8"));
                    Intent sendIntent = new Intent("android.intent.action.VIEW", uri);
                    PackageManager packageManager = ZENVETECWithdrawPoint.this.getPackageManager();
                    if (ZENVETECWithdrawPoint.this.isAppInstalled("com.whatsapp", packageManager)) {
                        sendIntent.setPackage("com.whatsapp");
                        ZENVETECWithdrawPoint.this.startActivity(sendIntent);
                        return;
                    }
                    sendIntent.setPackage("com.whatsapp.w4b");
                    ZENVETECWithdrawPoint.this.startActivity(sendIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });


        String methodNames[] = {"Select Method", "Google Pay", "PhonePe", "Paytm", "Bank"};
        Spinner methodSpinner = findViewById(R.id.payment_spinner);
        ArrayAdapter methodAdapter = new ArrayAdapter(this, R.layout.spinner_item_deisgn, methodNames);
        methodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        methodSpinner.setAdapter(methodAdapter);
        CardView supportCard = findViewById(R.id.supportt);
        supportCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numberData = ShareprefManager.getExamData("whatsapp",ZENVETECWithdrawPoint.this);

                if (numberData == null || numberData.isEmpty()) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    String url = "https://wa.me/" + numberData;
                    intent.setData(Uri.parse(url));
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ZENVETECWithdrawPoint.this, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                }
            }
        });



        RelativeLayout b1 = findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(ZENVETECWithdrawPoint.this, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        RelativeLayout b3 = findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        RelativeLayout b4 = findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECGameRates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b2 = findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECWallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        CardView homeCard = findViewById(R.id.homme);
        homeCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        Button submit = findViewById(R.id.submit);
        RelativeLayout progress;
        progress = findViewById(R.id.progress);
        String token = ShareprefManager.getExamData("TOKEN", ZENVETECWithdrawPoint.this);
        String username = ShareprefManager.getExamData("USERNAME", ZENVETECWithdrawPoint.this);
        String htmlData = ShareprefManager.getExamData("notification2", ZENVETECWithdrawPoint.this);

        TextView titleText = findViewById(R.id.with);

        String data = ShareprefManager.getExamData("wbalance", ZENVETECWithdrawPoint.this);

        if (!TextUtils.isEmpty(ShareprefManager.getExamData("wterms", ZENVETECWithdrawPoint.this))) {
            // Find the TextView in your layout
            TextView textView = findViewById(R.id.tv_content);

            textView.setText(Html.fromHtml("" + ShareprefManager.getExamData("wterms", ZENVETECWithdrawPoint.this)));
        }

        if (!TextUtils.isEmpty(ShareprefManager.getExamData("notification2", ZENVETECWithdrawPoint.this))) {

            TextView textView = findViewById(R.id.mtext);
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml("" + ShareprefManager.getExamData("notification2", ZENVETECWithdrawPoint.this)));
            textView.setSelected(true);
        }

        LinearLayout card5 = findViewById(R.id.card5);
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp", "Add Paytm");
                intent.putExtra("appid", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        LinearLayout card6 = findViewById(R.id.card6);
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp", "Add Phonepe");
                intent.putExtra("appid", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        LinearLayout card7 = findViewById(R.id.card7);
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp", "Add Google Pay");
                intent.putExtra("appid", "3");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        LinearLayout card8 = findViewById(R.id.card8);
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });


        CheckBox checkBox = findViewById(R.id.checked);
        RelativeLayout withdraws = findViewById(R.id.withdraws);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Show the withdraw terms panel once the box is checked
                if (buttonView.isChecked()) {

                    withdraws.setVisibility(View.VISIBLE);
                    Button acceptButton = findViewById(R.id.btn_accept);
                    acceptButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            withdraws.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });

        EditText name;
        name = findViewById(R.id.name);
        submit.setOnClickListener((new View.OnClickListener() {
            public void onClick(View view) {
                progress.setVisibility(View.VISIBLE);
                if (name.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Points", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }
                try {
                    Integer minWithdraw = Integer.parseInt(ShareprefManager.getExamData("MW", ZENVETECWithdrawPoint.this));
                    Integer maxWithdraw = Integer.parseInt(ShareprefManager.getExamData("MAW", ZENVETECWithdrawPoint.this));
                    if (Integer.parseInt(name.getText().toString()) < minWithdraw) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Minimum Point Withdraw is " + minWithdraw + " Rs", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        return;
                    }
                    if (Integer.parseInt(name.getText().toString()) > maxWithdraw) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Maximum Point Withdraw is " + maxWithdraw + " Rs", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        return;
                    }
                } catch (NumberFormatException e) {
                    // A limit that was never saved, or points too large for a number.
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Invalid Points", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }

                if (methodSpinner.getSelectedItem().toString().equals("Select Method")) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Select Method", Toast.LENGTH_SHORT).show();
                    return;
                }
                remark = "";
                mode = "";

                if (methodSpinner.getSelectedItem().toString().equals("Google Pay")) {
                    remark = "Google";
                    mode = "Google Pay";
                    if (TextUtils.isEmpty(ShareprefManager.getExamData("GPAY", ZENVETECWithdrawPoint.this))) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Google Pay Number Not Saved", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                        intent.putExtra("nameapp", "Add Google Pay");
                        intent.putExtra("appid", "3");
                        startActivity(intent);
                        progress.setVisibility(View.GONE);
                        return;

                    }

                }
                if (methodSpinner.getSelectedItem().toString().equals("PhonePe")) {
                    Log.d("aaaaaaaaaaaaaa", "222222222222");
                    Log.d("aaaaaaaaaaaaaa", "" + ShareprefManager.getExamData("PHONEPE", ZENVETECWithdrawPoint.this));
                    remark = "PhonePe";
                    mode = "PhonePe";

                    if (TextUtils.isEmpty(ShareprefManager.getExamData("PHONEPE", ZENVETECWithdrawPoint.this))) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Phone Pe Number Not Saved", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                        intent.putExtra("nameapp", "Add Phonepe");
                        intent.putExtra("appid", "2");
                        startActivity(intent);

                        return;

                    }

                }
                if (methodSpinner.getSelectedItem().toString().equals("Paytm")) {
                    Log.d("aaaaaaaaaaaaaa", "333333333333333333333");
                    Log.d("aaaaaaaaaaaaaa", "" + ShareprefManager.getExamData("PAYTM", ZENVETECWithdrawPoint.this));
                    remark = "Paytm";
                    mode = "Paytm";

                    if (TextUtils.isEmpty(ShareprefManager.getExamData("PAYTM", ZENVETECWithdrawPoint.this))) {
                        Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                        intent.putExtra("nameapp", "Add Paytm");
                        intent.putExtra("appid", "1");
                        startActivity(intent);
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Paytm Number Not Saved", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        return;

                    }

                }
                if (methodSpinner.getSelectedItem().toString().equals("Bank")) {
                    Log.d("aaaaaaaaaaaaaa", "4444444444444444");
                    mode = "Bank Account";

                    if (TextUtils.isEmpty(ShareprefManager.getExamData("BANKNAME", ZENVETECWithdrawPoint.this))) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Bank Details Not Saved", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class);
                        startActivity(intent);

                        return;

                    }

                }

                String wopen;
                String wclose;
                wopen = ShareprefManager.getExamData("WOPEN", ZENVETECWithdrawPoint.this);
                wclose = ShareprefManager.getExamData("WCLOSE", ZENVETECWithdrawPoint.this);
                try {
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    Date time1 = parser.parse(wopen);
                    Date time2 = parser.parse(wclose);

                    Calendar rightNow = Calendar.getInstance();
                    String currentHour =
                            String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                    String currentMinute = String.valueOf(rightNow.get(Calendar.MINUTE));

                    Date now = parser.parse("" + currentHour + ":" + currentMinute + "");

                    boolean comparetime1 = now.after(time1);
                    boolean comparetime2 = now.before(time2);

                    if (comparetime1 && comparetime2) {
                        api apis = RetrofitClient.getRetrofit().create(api.class);

                        Call<RegistrationResponse> withdrawCall = apis.SubscribeMembership(new MembershipSendData(token, username, name.getText().toString(), mode, "", "" + getString(R.string.subdomain) + "", "withdraw"));
                        withdrawCall.enqueue(new Callback<RegistrationResponse>() {
                            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {

                                if (response.body() != null && response.body().isStatus()) {

                                    String message = "Your withdraw amount will be credit into your account within 1 hours";
                                    Toast.makeText(ZENVETECWithdrawPoint.this, "" + message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getIntent());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {


                                    Toast.makeText(ZENVETECWithdrawPoint.this, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                                }
                                progress.setVisibility(View.GONE);
                            }

                            public void onFailure(Call<RegistrationResponse> call, Throwable th) {
                                progress.setVisibility(View.GONE);
                                Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet !", Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        progress.setVisibility(View.GONE);

                        Toast.makeText(ZENVETECWithdrawPoint.this, "Withdraw Will be possible from " + wopen + " to this " + wclose + " time", Toast.LENGTH_SHORT).show();

                    }
                } catch (ParseException e) {
                    progress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }));


        api apis = RetrofitClient.getRetrofit().create(api.class);
        RecyclerView recyclerView;
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        Call<PaymentResponse> call = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", "" + getString(R.string.subdomain) + "", "", "withdraw", "", "", "", "", ""));
        call.enqueue(new Callback<PaymentResponse>() {
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

                if (response.body() != null && response.body().isStatus()) {
                    WithdrawAdapter paymentAdapter = new WithdrawAdapter(ZENVETECWithdrawPoint.this.getBaseContext(), response.body().getData());
                    recyclerView.setAdapter(paymentAdapter);
                    paymentAdapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);

                    // below line is to set item
                    // animator to our recycler view.
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progress.setVisibility(View.GONE);

                } else {

                    progress.setVisibility(View.GONE);
                }
            }

            public void onFailure(Call<PaymentResponse> call, Throwable th) {
                progress.setVisibility(View.GONE);

            }
        });
    }

    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }
}
