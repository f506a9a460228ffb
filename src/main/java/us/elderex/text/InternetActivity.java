/*
 * Shows a retry button that opens the splash activity and finishes this one; when the
 * is_urdu_slide integer resource is positive, the button text runs right to left.
 */
package us.elderex.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class InternetActivity extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_internet);
        Button button = (Button) findViewById(R.id.btn_try_again);
        if (getResources().getInteger(R.integer.is_urdu_slide) > 0) {

            button.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(view.getContext(), SplashActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so pressing back from the splash does not return
                // here.
                finish();
            }
        });
    }


}
