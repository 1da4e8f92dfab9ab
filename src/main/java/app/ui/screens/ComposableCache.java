/*
 * Builds eight composable lambda instances once, when the class is first initialised, and holds
 * them in static final fields so callers reuse the same objects instead of creating new ones on
 * each composition. Each instance wraps a singleton content object under its own fixed integer
 * key.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the composable lambda instances shared by the screens.
 */
public abstract class ComposableCache {
    public static final ComposableLambda button;
    public static final ComposableLambda header ;
    public static final ComposableLambda footer;
    public static final ComposableLambda card;

    /**
     * These four are declared on one line but are assigned in the static block like the others,
     * because Java requires each static final field to get exactly one value there.
     */
    public static final ComposableLambda banner, list, dialog, divider;

    
    static {
        // Each call pairs a fixed integer key with a singleton block and passes false as the
        // tracking flag. The assignments run in a different order from the declarations, which is
        // harmless because no field can be read until the whole block has finished.
        header = ComposableLambdaKt.composableLambdaInstance(1198104206, false, HeaderContent.instance);
        footer = ComposableLambdaKt.composableLambdaInstance(5424189, false, FooterContent.instance);
        card = ComposableLambdaKt.composableLambdaInstance(-1200449255, false, ButtonLabelContent2.instance);
        button = ComposableLambdaKt.composableLambdaInstance(-349233753, false, ButtonContent.instance);
        banner = ComposableLambdaKt.composableLambdaInstance(-2095719634, false, BannerContent.instance);
        dialog = ComposableLambdaKt.composableLambdaInstance(-437464841, false, SingletonLambdas.dodgeLightningPauseButton);
        list = ComposableLambdaKt.composableLambdaInstance(-423400875, false, SingletonLambdas.dodgeLightningRetryButton);
        divider = ComposableLambdaKt.composableLambdaInstance(-1156479014, false, DividerContent.instance);
    }
}
