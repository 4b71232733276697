package app.billing.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.r_2;

import com.android.billingclient.api.Purchase;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.Item;

import g1.b_2;
import g1.c_2;
import g1.f_2;
import g1.l_2;

import java.util.Iterator;
import java.util.List;

import util.SqlBuilder;
import app.clicks.ClickDispatcher;
import app.topic.TopicDispatcher;

public class AiFragment extends r_2 implements l_2, c_2 {

    public b_2 billingClient;
    public final Item item = new Item();
    public TextView startButton;
    public TextView helpButton;
    public final int requestCode = 1;
    public final ClickDispatcher clickListener = new ClickDispatcher(5, this);
    public final TopicDispatcher dataLoader = new TopicDispatcher((SqlBuilder) null);

    @Override
    public final void C() {
        C = true;
    }
    @Override
    public final void d(f_2 billingResult, List purchaseList) {
        int responseCode = billingResult.b;

        if (responseCode == 0 && purchaseList != null) {
            Iterator it = purchaseList.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
            }
        } else if (responseCode == 1) {
            Log.i("AIFragment", "user cancelling the purchase flow");
        } else {
            Log.i("AIFragment", "the purchase flow error");
        }
    }
    @Override
    public final void c(f_2 billingResult) {
        int responseCode = billingResult.b;
        String debugMessage = billingResult.c;
        Log.d("AIFragment", "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        if (responseCode == 0) {
            Log.i("AIFragment", "The billing client is ready");
        }
    }

    @Override
    public final void j() {
        billingClient.d(this);
    }
    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        Log.d("AIFragment", "ON_CREATE");
        FragmentActivity activity = i();
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new b_2(activity, this);
        if (!billingClient.b()) {
            Log.d("AIFragment", "BillingClient: Start connection...");
            billingClient.d(this);
        }
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_ai, null);
        startButton = (TextView) root.findViewById(R.id.tv_start);
        startButton.setTag("Intelligent");
        startButton.setOnClickListener(clickListener);
        helpButton = (TextView) root.findViewById(R.id.tv_help_ai_operate);
        helpButton.setTag("HELP_AI");
        helpButton.setOnClickListener(clickListener);
        return root;

    }
    @Override
    public final void y() {
        C = true;
        Log.d("AIFragment", "ON_DESTROY");
        if (billingClient.b()) {
            Log.d("AIFragment", "BillingClient can only be used once -- closing connection");
            billingClient.a();
        }
    }
}
