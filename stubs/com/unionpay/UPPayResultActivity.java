/*
 * Stand-in for the UnionPay plugin's payment screen (started by com.unionpay.UPPayAssistEx). It
 * answers at once: RESULT_OK with the extra "pay_result" (cancel).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.getAnswer());
        setResult(RESULT_OK, data);
        finish();
    }
}
