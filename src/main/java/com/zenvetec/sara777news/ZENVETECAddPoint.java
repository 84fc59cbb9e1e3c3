package com.zenvetec.sara777news;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.sara777news.ZENVETECAdapter.DepositAdapter;
import com.zenvetec.sara777news.api.RetrofitClient;
import com.zenvetec.sara777news.api.api;
import com.zenvetec.sara777news.model.DepositModel;
import com.zenvetec.sara777news.model.LoginResponse;
import com.zenvetec.sara777news.model.MiniResponse;
import com.zenvetec.sara777news.model.MiniSend;
import com.zenvetec.sara777news.model.MinniResponse;
import com.zenvetec.sara777news.model.MinniSend;
import com.zenvetec.sara777news.storage.ShareprefManager;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECAddPoint extends AppCompatActivity implements PaymentStatusListener {

    private static final String UPI = "examplepayee@ybl";

    String status, transcId, notifications, mobile, transactionId, token, ORDERID;
    EditText amount;
    RelativeLayout progress;
    RecyclerView recyclerView;
    DepositAdapter adapter;
    ArrayList<DepositModel> list = new ArrayList<>();
    Handler handler = new Handler();
    String[] names = {
            "Rahul Sharma", "Aman Singh", "Vikram Patel", "Rohit Kumar", "Arjun Reddy", "Karthik Iyer", "Sandeep Yadav", "Sourav Das",
            "Nikhil Joshi", "Deepak Verma", "Ankit Mishra", "Pradeep Nair", "Harpreet Singh", "Manoj Nayak", "Ritesh Gupta", "Abhishek Roy",
            "Shubham Jain", "Vivek Choudhary", "Akash Pawar", "Naveen Gowda", "Ajay Thakur", "Imran Khan", "Faizan Shaikh", "Mohit Chauhan",
            "Pankaj Kumar", "Rakesh Meena", "Sahil Bansal", "Vinay Kulkarni", "Sunil Yadav", "Hemant Saini", "Rajesh Kumar", "Sanjay Patel",
            "Dinesh Yadav", "Mukesh Sharma", "Ashish Singh", "Yash Verma", "Rohit Soni", "Lokesh Meena", "Gaurav Gupta", "Tarun Jain",
            "Manish Kumar", "Sachin Yadav", "Ravi Patel", "Anil Sharma", "Vikas Mishra", "Prakash Yadav", "Anurag Singh", "Abhay Kumar",
            "Saurabh Gupta", "Rajat Sharma", "Varun Mehta", "Kapil Sharma", "Sushil Kumar", "Devendra Singh", "Ramesh Patel",
            "Mahesh Yadav", "Narendra Kumar", "Jitendra Sharma", "Nitin Verma", "Lalit Jain", "Harsh Sharma", "Harsh Patel",
            "Aditya Singh", "Aditya Kumar", "Ayush Sharma", "Ayush Patel", "Ayush Singh", "Aryan Gupta", "Aryan Verma",
            "Aryan Sharma", "Krishna Patel", "Krishna Kumar", "Krishna Yadav", "Prince Kumar", "Prince Sharma", "Shivam Mishra",
            "Shivam Gupta", "Shivam Patel", "Shivam Verma", "Shivam Sharma", "Ansh Gupta", "Ansh Sharma", "Ansh Patel", "Yuvraj Singh",
            "Yuvraj Sharma", "Karan Mehta", "Karan Patel", "Karan Sharma", "Karan Verma", "Karan Gupta", "Rohan Kapoor", "Rohan Sharma",
            "Rohan Verma", "Rohan Singh", "Rohan Patel", "Aakash Sharma", "Aakash Gupta", "Aakash Kumar", "Aakash Verma", "Aakash Singh",
            "Mayank Sharma", "Mayank Gupta", "Mayank Verma", "Mayank Patel", "Mayank Singh", "Dhruv Sharma", "Dhruv Patel",
            "Dhruv Verma", "Dhruv Gupta", "Dhruv Singh", "Ujjwal Kumar", "Ujjwal Sharma", "Ujjwal Patel", "Ujjwal Verma", "Ujjwal Gupta",
            "Ganesh Patil", "Santosh Jadhav", "Swapnil More", "Omkar Shinde", "Pravin Pawar", "Basavaraj Gowda", "Raghu Hegde",
            "Shashi Shetty", "Muthu Kumar", "Saravanan R", "Prakash Naidu", "Venkatesh Rao", "Sai Krishna", "Ramu Pillai",
            "Bikash Das", "Subham Saha", "Debjit Roy", "Tanmoy Ghosh", "Partha Dey", "Koushik Mondal"
    };

    int[] amounts = {
            100, 200, 300, 500, 700, 900, 1000, 1200, 1500, 1800, 2000, 2200, 2500, 2800, 3000, 3500, 4000, 4500, 5000, 5500, 6000,
            6500, 7000, 7500, 8000, 8500, 9000, 9500, 10000, 11000, 12500, 14000, 15000, 16500, 18000, 20000, 22000, 25000, 27000,
            30000, 32000, 35000, 38000, 40000, 42000, 45000, 47000, 50000
    };
    // Refills the recent-deposit list with ten random entries every two seconds
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            list.clear();
            Random random = new Random();

            HashSet<Integer> usedNames = new HashSet<>();
            while (list.size() < 10) {
                int n = random.nextInt(names.length);
                if (!usedNames.contains(n)) {
                    usedNames.add(n);
                    int amt = amounts[random.nextInt(amounts.length)];
                    list.add(new DepositModel(names[n], String.valueOf(amt)));
                }
            }

            adapter.notifyDataSetChanged();
            handler.postDelayed(this, 2000);
        }
    };

    String adminupi = "exampleadmin@paytm";
    String output = "NULL";
    String txnref = "";
    String TAG = "PAYMENT_TAG";
    EasyUpiPayment easyUpiPayment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        recyclerView = findViewById(R.id.recentDepositRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DepositAdapter(this, list);
        recyclerView.setAdapter(adapter);
        runnable.run();
        progress = findViewById(R.id.progress);
        String gatewaynew = ShareprefManager.getExamData("gatewaynew", ZENVETECAddPoint.this);
        CardView supportCard = findViewById(R.id.supportt);
        supportCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String whatsappData = ShareprefManager.getExamData("whatsapp", ZENVETECAddPoint.this);
                if (whatsappData != null && !whatsappData.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        String whatsappUrl = "https://wa.me/" + whatsappData;
                        intent.setData(Uri.parse(whatsappUrl));
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ZENVETECAddPoint.this, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ZENVETECAddPoint.this, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String wallet = ShareprefManager.getExamData("wallet", ZENVETECAddPoint.this);
        TextView walletText = findViewById(R.id.addmoneyy);
        walletText.setText("₹ " + wallet);
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("yvideo", ZENVETECAddPoint.this))) {
            WebView webview = findViewById(R.id.webview);
            webview.setVisibility(View.VISIBLE);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new WebViewClient());
            String videoId = ShareprefManager.getExamData("yvideo", ZENVETECAddPoint.this);
            String html = "<iframe width='100%' height='100%' src='https://www.youtube.com/embed/" + videoId + "'></iframe>";
            Log.d("aaaaaaaaaa", "" + html);
            webview.loadData(html, "text/html", "utf-8");
        }
        TextView pointss = findViewById(R.id.pointss);
        pointss.setText(ShareprefManager.getExamData("wallet", ZENVETECAddPoint.this));
        String yogesh = ShareprefManager.getExamData("notification123", ZENVETECAddPoint.this);
        TextView noticeText = findViewById(R.id.mtext);
        if (TextUtils.isEmpty(yogesh)) {
            noticeText.setVisibility(View.GONE);
        } else {
            noticeText.setText(Html.fromHtml(yogesh));
        }
        amount = findViewById(R.id.amount);
        CardView whatsappButton = findViewById(R.id.button1);
        CardView callButton = findViewById(R.id.button2);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent("android.intent.action.CALL");
                i.setData(Uri.parse("tel:" + ShareprefManager.getExamData("call", ZENVETECAddPoint.this)));
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(i);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String message = "Hello, I want support.\n" + "My Name is " + ShareprefManager.getExamData("name", ZENVETECAddPoint.this) + "\n My Number is " +
                            ShareprefManager.getExamData("usercall", ZENVETECAddPoint.this);
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + ShareprefManager.getExamData("whatsapp", ZENVETECAddPoint.this) + "&text=" + URLEncoder.encode(message, "UTF-8"));
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    final PackageManager pm = getPackageManager();
                    if (isAppInstalled("com.whatsapp", pm)) {
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } else {
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        Integer MD = Integer.parseInt(ShareprefManager.getExamData("MD", ZENVETECAddPoint.this));
        Integer MDA = Integer.parseInt(ShareprefManager.getExamData("MDA", ZENVETECAddPoint.this));
        AppCompatButton payment1 = findViewById(R.id.payment1);
        AppCompatButton payment2 = findViewById(R.id.payment2);
        AppCompatButton payment3 = findViewById(R.id.payment3);
        AppCompatButton payment4 = findViewById(R.id.payment4);
        AppCompatButton payment5 = findViewById(R.id.payment5);
        AppCompatButton payment6 = findViewById(R.id.payment6);
        payment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("100");
            }
        });
        payment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("500");
            }
        });
        payment3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("1000");
            }
        });
        payment4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("5000");
            }
        });
        payment5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("10000");
            }
        });
        payment6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("20000");
            }
        });
        LinearLayout upiAppRow = findViewById(R.id.extra3);
        LinearLayout payOptionRow = findViewById(R.id.extra2);
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("extra1", ZENVETECAddPoint.this))) {
            payOptionRow.setVisibility(View.VISIBLE);
            upiAppRow.setVisibility(View.GONE);
        }
        token = ShareprefManager.getExamData("TOKEN", ZENVETECAddPoint.this);
        mobile = ShareprefManager.getExamData("USERNAME", ZENVETECAddPoint.this);
        RelativeLayout back = findViewById(R.id.back);
        String addfunmsg = ShareprefManager.getExamData("notification1", ZENVETECAddPoint.this);
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("notification1", ZENVETECAddPoint.this))) {
            CardView cards = findViewById(R.id.mtextdiv);
            cards.setVisibility(View.VISIBLE);
            TextView mtext = findViewById(R.id.mtextp);
            mtext.setVisibility(View.VISIBLE);
            mtext.setText(Html.fromHtml("" + ShareprefManager.getExamData("notification1", ZENVETECAddPoint.this)));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECAddPoint.this, ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        String paymethod = ShareprefManager.getExamData("upi", ZENVETECAddPoint.this);
        Log.d("aaaaaaaaa", "" + paymethod);
        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = amount.getText().toString() + ".00";
                if (amount.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECAddPoint.this, "Fill points", Toast.LENGTH_SHORT).show();
                } else {
                    RadioButton button = findViewById(R.id.pay1);
                    RadioButton button1 = findViewById(R.id.pay2);
                    RadioButton button2 = findViewById(R.id.pay3);
                    Integer minDeposit = Integer.parseInt(ShareprefManager.getExamData("MD", ZENVETECAddPoint.this));
                    Integer maxDeposit = Integer.parseInt(ShareprefManager.getExamData("MDA", ZENVETECAddPoint.this));

                    if (Integer.parseInt(amount.getText().toString()) < minDeposit) {
                        Toast.makeText(ZENVETECAddPoint.this, "Minimum Deposit points  is " + minDeposit + " Rs", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(amount.getText().toString()) > maxDeposit) {
                        Toast.makeText(ZENVETECAddPoint.this, "Maximum Deposit points  is " + maxDeposit + " Rs", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!TextUtils.isEmpty(ShareprefManager.getExamData("extra1", ZENVETECAddPoint.this))) {
                            RadioButton accountOption = findViewById(R.id.payy2);
                            String payOption = "1";
                            if (accountOption.isChecked()) {
                                payOption = "2";
                            }
                            Intent intent = new Intent(ZENVETECAddPoint.this, PointView.class);
                            intent.putExtra("amount", amount.getText().toString());
                            intent.putExtra("sssss", payOption);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(gatewaynew)) {
                            callCreateOrder();
                        } else {
                            if (TextUtils.isEmpty(paymethod)) {
                                Intent intent = new Intent(ZENVETECAddPoint.this, WebViewActivityes.class);
                                intent.putExtra("amount", amount.getText().toString());
                                intent.putExtra("username", mobile);
                                startActivity(intent);
                            } else {
                                pay();
                            }
                        }
                    }
                }
            }
        });
    }

    private void callCreateOrder() {
        api api = RetrofitClient.getRetrofit().create(api.class);
        Call<MiniResponse> call = api.mini(new MiniSend(mobile, token, getString(R.string.subdomain), amount.getText().toString()));
        call.enqueue(new Callback<MiniResponse>() {
            @Override
            public void onResponse(Call<MiniResponse> call, Response<MiniResponse> response) {
                progress.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {
                        Toast.makeText(ZENVETECAddPoint.this, "Intent Value: " + response.body().getUpiintent(), Toast.LENGTH_LONG).show();
                        if (!TextUtils.isEmpty(response.body().getUpiintent())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(response.body().getUpiintent()));
                            startActivityForResult(intent, 999);
                        } else {
                            Toast.makeText(ZENVETECAddPoint.this, "Intent Empty Hai!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MiniResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(ZENVETECAddPoint.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                api api = RetrofitClient.getRetrofit().create(api.class);
                Call<MinniResponse> confirmCall = api.minni(new MinniSend(mobile, token, getString(R.string.subdomain), ""));
                confirmCall.enqueue(new Callback<MinniResponse>() {
                    @Override
                    public void onResponse(Call<MinniResponse> call, Response<MinniResponse> response) {
                        progress.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus()) {
                                Log.d(" aaaaaaaaa ", " aaaaaaaaa " + response.body().getMessage());
                                Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(ZENVETECAddPoint.this, ZENVETECMain_Screen.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                Log.d(" aaaaaaaaaggg ", " aaaaaaaaahhhh " + response.body().getMessage());
                                progress.setVisibility(View.GONE);
                                Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MinniResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECAddPoint.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(this, "Payment Failed !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void pay() {
        Random r = new Random();
        String s = r.nextInt(1800001) + "20000";
        int time = Calendar.getInstance().get(Calendar.MILLISECOND);
        time = time * 60 * 60 * 60;
        transactionId = "TID" + time + generateID();
        String paymethod = ShareprefManager.getExamData("upi", ZENVETECAddPoint.this);
        EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(this)
                .with(PaymentApp.ALL)
                .setPayeeVpa_2(paymethod)
                .setPayeeName_2(getResources().getString(R.string.app_name))
                .setPayeeMerchantCode_2("001")
                .setTransactionId_2(transactionId)
                .setTransactionRefId_2(transactionId)
                .setDescription_2(transactionId)
                .setAmount_2(amount.getText().toString() + ".00");
        try {
            Uri uri = new Uri.Builder()
                    .build();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);

            Intent chooser = Intent.createChooser(intent, "Pay with");

            if (null != chooser.resolveActivity(getPackageManager())) {
                easyUpiPayment = builder.build();
                easyUpiPayment.setPaymentStatusListener(this);
                easyUpiPayment.startPayment();
            } else {
                Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }
    }

    @Override
    public void onTransactionCancelled() {
        toast("Cancelled by user");
    }

    private void onTransactionSuccess() {
        api api = RetrofitClient.getRetrofit().create(api.class);
        Call<LoginResponse> call = api.ADDFUND(token, mobile, getString(R.string.subdomain), amount.getText().toString(), "", transactionId);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isStatus()) {
                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    output = "NULL";
                    amount.setText("");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Toast.makeText(ZENVETECAddPoint.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onTransactionSubmitted() {
        toast("Pending | Submitted");
    }

    private void onTransactionFailed() {
        toast("Failed");
    }

    // Random 11-digit number whose first digit is never zero
    public long generateID() {
        Random rnd = new Random();
        char[] digits = new char[11];
        digits[0] = (char) (rnd.nextInt(9) + '1');
        for (int i = 1; i < digits.length; i++) {
            digits[i] = (char) (rnd.nextInt(10) + '0');
        }
        return Long.parseLong(new String(digits));
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(this)) {
            String str = data.get(0);
            Log.e("UPIPAY", "upiPaymentDataOperation: " + str);
            String paymentCancel = "";
            if (str == null) str = "discard";
            String[] response = str.split("&");
            String status = "";
            String approvalRefNo = "";
            if (str.equals("txnId=&responseCode=ZD&Status=FAILURE&txnRef=")) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
            } else {
                for (String s : response) {
                    String[] equalStr = s.split("=");
                    String[] txref = response[0].split("=");
                    if (equalStr.length >= 2) {
                        String res = String.valueOf(txref[1]);
                        if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                            status = equalStr[1].toLowerCase();
                        }
                        if (equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            txnref = equalStr[1].toLowerCase();
                        } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            approvalRefNo = equalStr[1];
                        }
                    } else {
                        paymentCancel = "Payment cancelled by user.";
                    }
                }
            }
            if (status.equals("success")) {
                Toast.makeText(this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "payment successfull: " + approvalRefNo);
            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "Cancelled by user: " + approvalRefNo);
            } else {
                Toast.makeText(this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "failed payment: " + approvalRefNo);
            }
        } else {
            Log.e("UPI", "Internet issue: ");
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
