package com.qq.e.dl.h.container.linear;

import android.view.View;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.h.container.ContainerChild;
import com.qq.e.dl.h.container.ContainerWidget;
import com.qq.e.dl.value.ValueParser;
import com.qq.e.dl.value.ValueReader;
import com.qq.e.dl.view.Element;

/**
 * A container whose children follow each other in a row, or in a column for orientation 1
 * (property "31"); property "32" is the gravity of its content.
 */
public class LinearWidget extends ContainerWidget<ContainerChild> {

    private final LinearContainerView view;
    private final LinearLayoutAdapter linearAdapter;

    public LinearWidget(AdContext context) {
        super(context);
        view = new LinearContainerView(context.getContext());
        view.addOnAttachStateChangeListener(attachStateListener);
        // Held twice: adapter for the base class, linearAdapter for orientation and gravity.
        adapter = linearAdapter = new LinearLayoutAdapter(this, view);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    protected boolean parseProperty(String key, ValueReader value) {
        // Layout spec keys are tried first; only keys they leave fall to the cases here.
        boolean res = super.parseProperty(key, value);
        if (!res) {
            res = true;
            switch (key) {
                case "31":
                    // A value read as 0 or any number but 1 leaves a row.
                    linearAdapter.applyOrientation(value.readInt());
                    break;
                case "32":
                    linearAdapter.applyGravity(ValueParser.parseGravity(value));
                    break;
                default:
                    res = false;
                    break;
            }
        }
        return res;
    }

    @Override
    public LayoutSpec createLayoutSpec() {
        LayoutSpec spec = super.createLayoutSpec();
        // -1, as in LinearLayout, lets a child without a gravity of its own follow the content
        // gravity; 0 would pin it to the top left.
        spec.gravity = -1;
        return spec;
    }

    public static class LinearWidgetFactory implements Element.ElementFactory {

        @Override
        public Element create(AdContext context) {
            return new LinearWidget(context);
        }
    }
}
