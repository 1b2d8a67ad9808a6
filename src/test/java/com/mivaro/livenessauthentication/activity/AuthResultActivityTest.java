package com.mivaro.livenessauthentication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.mivaro.livenessauthentication.AuthResult;
import com.mivaro.livenessauthentication.AuthResultReporter;
import com.mivaro.livenessauthentication.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The liveness check's result page, opened with its launch argument: its confirm button hands the
 * outcome to the check's caller and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthResultActivityTest {

    @Test
    public void confirmReportsTheOutcomeToTheCaller() throws Exception {
        List<AuthResult> heard = new ArrayList<>();
        AuthResultReporter.startAuth((result, detail, ext) -> heard.add(result),
                new JSONObject().put("biz_no", "b1"), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthResultActivity.class)
                .putExtra("isSucceed", false);
        AuthResultActivity page = Robolectric.buildActivity(AuthResultActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, page.findViewById(R.id.auth_sdk_result_fail).getVisibility());
        page.findViewById(R.id.auth_sdk_result_confirm).performClick();

        assertEquals(List.of(AuthResult.FAILURE), heard);
        assertTrue(page.isFinishing());
    }
}
