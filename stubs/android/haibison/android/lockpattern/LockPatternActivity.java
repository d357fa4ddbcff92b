/*
 * Stand-in for the lock pattern library's screen (not served by any registry): the pattern is typed
 * as its dots' numbers 1-9; 忘记密码 gives the result 2.
 */
package haibison.android.lockpattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Reads the pattern as dot numbers typed into a text field, whereas the library lets the user draw
 * it on a grid of dots.
 */
public class LockPatternActivity extends Activity {

    public static final String EXTRA_PATTERN = "haibison.android.lockpattern.EXTRA_PATTERN";

    public static Intent newIntentToComparePattern(Context context, char[] pattern) {
        return newIntentToCreatePattern(context).putExtra(EXTRA_PATTERN, pattern);
    }

    public static Intent newIntentToCreatePattern(Context context) {
        return new Intent(context, LockPatternActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final char[] expected = getIntent().getCharArrayExtra(EXTRA_PATTERN);
        final EditText input = new EditText(this);
        input.setHint("请绘制解锁图案(1-9)");
        input.setKeyListener(DigitsKeyListener.getInstance("123456789"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        addButton(layout, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                char[] pattern = input.getText().toString().toCharArray();
                if (expected == null) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATTERN, pattern));
                } else if (Arrays.equals(expected, pattern)) {
                    setResult(RESULT_OK);
                } else {
                    input.setError("图案错误，请重试");
                    return;
                }
                finish();
            }
        });
        if (expected != null) {
            addButton(layout, "忘记密码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(2);
                    finish();
                }
            });
        }
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }
}
