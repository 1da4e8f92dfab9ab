package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import coil.decode.ImageSources;

import com.pelranex.watchmoney.WithdrawalTermsActivity;

/**
 * One click handler for several links, chosen by kind.
 */
public final class TermsLinkAction implements X1.a_2 {
    public final int kind;
    public final Context context;

    public TermsLinkAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 open a web address in whatever app handles ACTION_VIEW. Kinds 3 and 4
        // return the ImageSources result instead of the unit value. Any other kind, including a
        // negative one, opens WithdrawalTermsActivity.
        switch (kind) {
            case 0: {
                Uri uri = Uri.parse("https://help.example/");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.context.startActivity(intent);
                return K1.s_2.a;
            }
            case 1: {
                Uri uri = Uri.parse("https://terms.example/");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.context.startActivity(intent);
                return K1.s_2.a;
            }
            case 2: {
                Uri uri = Uri.parse("https://privacy.example/");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.context.startActivity(intent);
                return K1.s_2.a;
            }
            case 3: {
                return ImageSources.a(this.context);
            }
            case 4: {
                return ImageSources.b(this.context);
            }
            default: {
                Context context = this.context;
                context.startActivity(new Intent(context, WithdrawalTermsActivity.class));
                return K1.s_2.a;
            }
        }
    }
}
