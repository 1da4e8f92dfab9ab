/*
 * Calls cryptoPriceCard again from six stored arguments and the change flags. The title and its
 * content lambda, the prices and chart states, an int level and a body lambda are passed back in
 * constructor order, along with the composer supplied to invoke. The stored flags get bit 0 set
 * and then updateChangedFlags, while the Integer given to invoke is unboxed and ignored.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.functions.ComposeFunction1;
import app.ui.functions.ComposeFunction2;
import app.util.Unit;

import com.pelranex.watchmoney.CryptoChartState;
import com.pelranex.watchmoney.CryptoPricesState;

public final class TitledComposable implements ComposeFunction2 {
    public final String title;
    public final ComposeFunction1 titleContent;
    public final CryptoPricesState colors;
    public final CryptoChartState style;
    public final int level;
    public final ComposeFunction1 bodyContent;
    public final int changedFlags;

    public TitledComposable(String title, ComposeFunction1 titleContent, CryptoPricesState colors, CryptoChartState style, int level, ComposeFunction1 bodyContent,int changedFlags) {

        this.title = title;
        this.titleContent = titleContent;
        this.colors = colors;
        this.style = style;
        this.level = level;
        this.bodyContent = bodyContent;

        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int ignored = (Integer) changed;

        int changedFlags1 = changedFlags | 1;
        int localInt1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);


        CryptoWithdrawScreenKt.cryptoPriceCard(title, titleContent, colors, style, level, bodyContent, c, localInt1);
        return Unit.INSTANCE;
    }

}
