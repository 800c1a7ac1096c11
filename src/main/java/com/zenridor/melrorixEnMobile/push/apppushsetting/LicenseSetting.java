/*
 * Shows license text read from a raw resource in a text view. The screen closes with a fade and
 * slide-out transition, whether left through the back image button or the hardware back key.
 */
package com.zenridor.melrorixEnMobile.push.apppushsetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.databinding.IncLicenseSettingBinding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import util.StringDecoder;

public class LicenseSetting extends Activity {

    private IncLicenseSettingBinding binding;

    /**
     * An instance field, so every new activity instance, including one recreated after a
     * configuration change, loads the text again.
     */
    private boolean isLoadTxtFile = false;

    private String readLicenseTxt(){

        InputStream inputStream = getResources().openRawResource(R.raw.license);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        String stringData = null; int i; try{
            // Copies the stream one byte at a time into the buffer until read returns -1 at end of
            // stream.
            i = inputStream.read();
            while (i != -1){
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            // Decodes with the charset name from StringDecoder; if reading or decoding throws an
            // IOException, the method returns null, and the text view shows nothing.
            stringData = new String(byteArrayOutputStream.toByteArray(), StringDecoder.decode(""));
            inputStream.close();
        } catch (IOException e){
            e.printStackTrace();
        }

        return stringData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.inc_license_setting);

        if(!isLoadTxtFile){
            isLoadTxtFile = true;
            binding.appSettingLicenseTxt.setText(readLicenseTxt());
        }

        binding.licenseSettiingNaviBackImagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition is set right after finish so that it applies to this activity's
                // exit.
                finish();
                overridePendingTransition(R.anim.anim_alpha100, R.anim.slide_out_to_right);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            // The back key closes the screen with the same animation as the back button.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.anim_alpha100, R.anim.slide_out_to_right);
                break;
            default:
                // Other keys go to the superclass, but its result is ignored and the method
                // returns false for every key.
                super.onKeyDown(keyCode, event);
        }

        return false;
    }
}
