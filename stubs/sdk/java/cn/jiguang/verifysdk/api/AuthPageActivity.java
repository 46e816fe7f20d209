/*
 * Stand-in for the JVerification one-click login SDK (cn.jiguang.verifysdk, not served by any registry):
 * the one-click auth page: the masked line number, the login button and the config's custom views.
 * Login answers 6000 "onekey:" + number, back answers 6002 "用户取消".
 */
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AuthPageActivity extends Activity {
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        number = JVerificationInterface.lineNumber(this);
        if (number == null) {
            number = "";
        }
        JVerifyUIConfig config = JVerificationInterface.portraitConfig;
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xffffffff);
        float dp = getResources().getDisplayMetrics().density;

        TextView tvNumber = new TextView(this);
        tvNumber.setTextSize(18);
        tvNumber.setTextColor(0xff333333);
        tvNumber.setText(number.length() > 7 ? number.substring(0, number.length() - 8)
                + "****" + number.substring(number.length() - 4) : number);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = (int) (200 * dp);
        root.addView(tvNumber, lp);

        Button login = new Button(this);
        login.setText(config != null && config.logBtnText != null ? config.logBtnText : "本机号码一键登录");
        login.setGravity(Gravity.CENTER);
        lp = new RelativeLayout.LayoutParams(-1, (int) (50 * dp));
        lp.setMargins((int) (30 * dp), (int) (280 * dp), (int) (30 * dp), 0);
        root.addView(login, lp);
        // The token is "onekey:" plus the device's own line number, unlike the JVerification SDK,
        // whose login token comes from the carrier for a server to exchange.
        login.setOnClickListener(v -> answer(6000, "onekey:" + number));

        if (config != null) {
            for (JVerifyUIConfig.CustomView c : config.customViews) {
                if (c.view.getParent() != null) {
                    ((ViewGroup) c.view.getParent()).removeView(c.view);
                }
                root.addView(c.view);
                c.view.setOnClickListener(v -> {
                    if (c.callback != null) {
                        c.callback.onClicked(this, v);
                    }
                    if (c.finish) {
                        finish();
                    }
                });
            }
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer(6002, "用户取消");
    }

    private void answer(int code, String content) {
        VerifyListener listener = JVerificationInterface.verifyListener;
        JVerificationInterface.verifyListener = null;
        finish();
        if (listener != null) {
            // The operator is always "CM" here, while the JVerification SDK reports the carrier
            // that served the login.
            listener.onResult(code, content, "CM");
        }
    }
}
