/*
 * Inflates the OTP verification layout in onCreate, then looks up its mobile-number and OTP input
 * fields and its get-OTP and verify-OTP text views and keeps them in package-private fields; no
 * listeners or requests are set up here.
 */
package com.fendevan.testcraft.otp;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendevan.testcraft.R;

public class OtpVerificationActivity extends AppCompatActivity {

    EditText etMobileNo, etOtp;
    TextView tvGetOtp, tvVerifyOtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);

        etMobileNo = findViewById(R.id.etMobileNo);
        etOtp = findViewById(R.id.etOtp);
        tvGetOtp = findViewById(R.id.tvGetOtp);
        tvVerifyOtp = findViewById(R.id.tvVerifyOtp);
    }
}
