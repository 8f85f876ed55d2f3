// Shared by the ad SDK stand-ins of stubs/ads, part of no SDK: a blank banner placeholder (a solid
// view of banner size in the network's colour) and the later answer of a load, posted to the main looper.
package adstandin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Placeholder extends View {
    public Placeholder(Context context, int color) {
        super(context);
        setBackgroundColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec), resolveSize((int) (50 * density), heightMeasureSpec));
    }

    public static void Later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
