/*
 * Click handler that opens one of three web pages or the withdrawal terms screen, chosen by kind,
 * by starting an activity from the captured context. Each call builds a new Intent, and nothing is
 * cached between clicks.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelranex.watchmoney.WithdrawalTermsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TermsLinkAction implements Function0<Unit> {
    public final int kind;
    public final Context context;

    public TermsLinkAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 to 2 open a web address in whatever app handles ACTION_VIEW. Any other kind,
        // including a negative one, opens WithdrawalTermsActivity.
        switch (kind) {
            case 0: {
                Uri uri = Uri.parse("https://help.example/");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // startActivity throws ActivityNotFoundException when no installed app accepts
                // ACTION_VIEW for the address.
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 1: {
                Uri uri = Uri.parse("https://terms.example/");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 2: {
                Uri uri = Uri.parse("https://privacy.example/");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.context;
                // An explicit intent that names WithdrawalTermsActivity, so no external app
                // handles this case.
                context.startActivity(new Intent(context, WithdrawalTermsActivity.class));
                return Unit.INSTANCE;
            }
        }
    }
}
