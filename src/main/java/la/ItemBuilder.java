/*
 * Builds a j1_2 message starting from j1_2.s(). addItem appends the message produced by an
 * ItemElementBuilder, first running k() and clearing r when r is set, and returns this for
 * chaining.
 */
package la;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.j1_2;

public final class ItemBuilder extends b2_2<j1_2, ItemBuilder> implements MessageView {
    public ItemBuilder() {
        super(j1_2.s());
    }

    public final ItemBuilder addItem(ItemElementBuilder elementBuilder) {
        if (this.r) {
            k();
            this.r = false;
        }
        j1_2.t((j1_2) this.q, (f1_2) elementBuilder.h());
        return this;
    }

    public ItemBuilder(BuilderMarker marker) {
        super(j1_2.s());
    }
}
