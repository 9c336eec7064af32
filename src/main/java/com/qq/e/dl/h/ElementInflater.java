package com.qq.e.dl.h;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.h.container.ContainerWidget;
import com.qq.e.dl.h.container.frame.FrameWidget;
import com.qq.e.dl.h.container.linear.LinearWidget;
import com.qq.e.dl.h.media.ImageElement;
import com.qq.e.dl.value.ValueReader;
import com.qq.e.dl.view.Element;
import com.qq.e.dl.view.event.EventData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds an element tree from a JSON template. Each node is
 * {"type": "image"|"frame"|"linear", "properties": {key: value}, "events": [{"type": 1|2|3, ...}],
 * "children": [node, ...]}; all but "type" may be left out.
 */
public class ElementInflater {

    private final AdContext context;
    /**
     * Keyed by the node's "type"; a type not put here inflates to null.
     */
    private final Map<String, Element.ElementFactory> factories = new HashMap<>();

    public ElementInflater(AdContext context) {
        this.context = context;
        factories.put("image", new ImageElement.ImageElementFactory());
        factories.put("frame", new FrameWidget.FrameWidgetFactory());
        factories.put("linear", new LinearWidget.LinearWidgetFactory());
    }

    /** Null for a node of an unknown type. */
    public Element inflate(JSONObject node) {
        return inflate(node, null);
    }

    private Element inflate(JSONObject node, ContainerWidget<?> parent) {
        // A missing or unknown type finds no factory.
        Element.ElementFactory factory = factories.get(node.optString("type"));
        if (factory == null) {
            return null;
        }
        Element e = factory.create(context);
        // The parent makes the spec, and the template's own layout values go into it before the
        // view joins the parent, which places the view by them then; a "$" value is left to the
        // parse of the data, which sets the spec alone.
        e.parent = parent;
        JSONObject properties = node.optJSONObject("properties");
        if (properties != null) {
            e.setProperties(properties);
            for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = properties.opt(key);
                // A "$" value names a data field and is read only by parse(data); any other value
                // goes into the spec now, read with no data.
                if (!String.valueOf(value).startsWith("$")) {
                    e.getLayoutSpec().setProperty(key, new ValueReader(value, null));
                }
            }
        }
        JSONArray events = node.optJSONArray("events");
        for (int i = 0; events != null && i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            // Keyed by type, so a later event of the same type replaces an earlier one.
            e.getEvents().put(event.optInt("type"), new EventData(event.optInt("type"), event));
        }
        JSONArray children = node.optJSONArray("children");
        // Children of an element that is no container are passed over; each child is inflated with
        // this container as its parent, so its spec comes from the container.
        for (int i = 0; children != null && e instanceof ContainerWidget && i < children.length(); i++) {
            ContainerWidget<?> container = (ContainerWidget<?>) e;
            container.addChild(inflate(children.optJSONObject(i), container));
        }
        return e;
    }
}
