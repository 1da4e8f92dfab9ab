/*
 * Opens an external group invite link with a VIEW intent and shows a short toast when the launch
 * throws. The switch picks the link: cases 0 and 2 open one address, and case 1 and every other
 * value open the other. Each launch is wrapped in try/catch and turned into a kotlin Result, so
 * any Throwable from startActivity produces the toast instead of propagating.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.foundation.layout.ColumnScope;

import com.pelranex.watchmoney.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenGroupLinkAction implements Function0<Unit> {
    public final ColumnScope $$this$Column;
    public final Context $context;
    /**
     * 0 and 2 share one link; 1 and any other value share the other.
     */
    public final int switching_field;

    public OpenGroupLinkAction(ColumnScope scope, Context context, int i) {
        this.switching_field = i;
        this.$$this$Column = scope;
        this.$context = context;
    }

    @Override
    public final Unit invoke() {
        switch (this.switching_field) {
            case 0: {
                Context context = this.$context;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    // startActivity throws, for example ActivityNotFoundException, when no app can
                    // handle the intent; the catch turns that into a Result failure.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://telegram-group.example/join")));
                    // On success result holds the Unit instance, which is not a Result.Failure, so
                    // no toast is shown.
                    result = unit;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                if (result instanceof Result.Failure) {
                    // Duration 0 is Toast.LENGTH_SHORT; the message comes from the app's string
                    // resources.
                    Toast.makeText(context, context.getString(R.string.home_could_not_open_link), 0).show();
                }
                // Returns Unit whether or not the link opened; a failure is reported only through
                // the toast.
                return unit;
            }
            case 1: {
                Context context = this.$context;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    // Same try/catch and toast handling as case 0, with the second link.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://whatsapp-group.example/join")));
                    result = unit;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                if (result instanceof Result.Failure) {
                    Toast.makeText(context, context.getString(R.string.home_could_not_open_link), 0).show();
                }
                return unit;
            }
            case 2: {
                Context context = this.$context;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://telegram-group.example/join")));
                    result = unit;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                if (result instanceof Result.Failure) {
                    Toast.makeText(context, context.getString(R.string.home_could_not_open_link), 0).show();
                }
                return unit;
            }
            default: {
                Context context = this.$context;
                Unit unit = Unit.INSTANCE;
                Object result;
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://whatsapp-group.example/join")));
                    result = unit;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                if (result instanceof Result.Failure) {
                    Toast.makeText(context, context.getString(R.string.home_could_not_open_link), 0).show();
                }
                return unit;
            }
        }
    }
}
