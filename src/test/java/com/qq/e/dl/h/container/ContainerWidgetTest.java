/*
 * Inflates a frame holding a linear container with two 20x10 image children and binds the
 * orientation placeholder from data. It then checks the container's layout params, then measures
 * and lays the tree out at 100x100 to check where the children land.
 */
package com.qq.e.dl.h.container;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.ImageLoader;
import com.qq.e.dl.h.ElementInflater;
import com.qq.e.dl.view.Element;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ContainerWidgetTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void placesChildrenByTheirSpecs() throws Exception {
        // Runs at xhdpi, where one unit is two pixels, so the margins given as 1, 2, 3, 4 come out
        // as 2, 4, 6, 8 pixels. The children's sizes of 20 and 10 stay as pixels.
        Element root = new ElementInflater(new AdContext(RuntimeEnvironment.getApplication(), new ImageLoader()))
                .inflate(new JSONObject("{type:'frame',children:[{type:'linear',properties:{'3':-1,'4':-2,'5':1,"
                        + "'6':2,'7':3,'8':4,'13':'bottom|right','31':'$o','32':'center'},children:["
                        + "{type:'image',properties:{'3':20,'4':10}},{type:'image',properties:{'3':20,'4':10,'13':5}}]}]}"));
        // The value 1 bound to "$o" must give a vertical layout; without this parse the
        // placeholder is unresolved.
        root.parse(new JSONObject().put("o", 1));
        LinearLayout linear = (LinearLayout) ((ViewGroup) root.getView()).getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) linear.getLayoutParams();
        assertEquals("-1 -2 2 4 6 8", lp.width + " " + lp.height + " " + lp.leftMargin + " " + lp.topMargin
                + " " + lp.rightMargin + " " + lp.bottomMargin);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, lp.gravity);
        assertEquals(LinearLayout.VERTICAL, linear.getOrientation());

        root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // The container is 100 - 2 - 6 = 92 wide. The first child is centred at (92 - 20) / 2 =
        // 36, and the second sits at its right edge, 92 - 20 = 72, below the first at top 10.
        root.layout(false, 0, 0, 100, 100);
        // 92 wide: the first child follows the content gravity, the second keeps its own (right).
        assertEquals("36 0 72 10", linear.getChildAt(0).getLeft() + " " + linear.getChildAt(0).getTop() + " "
                + linear.getChildAt(1).getLeft() + " " + linear.getChildAt(1).getTop());
        // Wrapped height is 10 + 10 = 20, and bottom gravity with an 8-pixel bottom margin puts
        // the top at 72.
        assertEquals(100 - 8 - 20, linear.getTop());
    }
}
