package androidx.cardview;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The R kept in src/main/java states CardView's ids as numbers; the resource table must agree. */
@RunWith(RobolectricTestRunner.class)
public class CardViewResourcesTest {

    @Test
    public void cardViewTakesItsXmlValues() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cardBackgroundColor, "#FF336699")
                .addAttribute(R.attr.cardCornerRadius, "12px")
                .build();
        CardView card = new CardView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(Color.parseColor("#FF336699"), card.getCardBackgroundColor().getDefaultColor());
        assertEquals(12f, card.getRadius(), 0.01f);
    }
}
