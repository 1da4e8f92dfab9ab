/*
 * Collects five optional profile fields from their text states and starts a
 * SetupPayoutProfileCoroutine on the repository's scope with them. Each field becomes null when
 * its skip flag is set or when StringUtils.isBlank reports the text blank. The name, phone,
 * address and note holders are also wrapped in ProfileActions and given to the coroutine, but the
 * email holder is not.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.ui.functions.NodeFactory;
import app.util.StringUtils;
import app.util.Unit;
import app.coroutines.DelayKt;
import app.ui.profile.ProfileActions;

import com.pelranex.watchmoney.GameStatsRepository;
import com.pelranex.watchmoney.SetupPayoutProfileCoroutine;

public final class PhaseSubmitAction implements NodeFactory {
    public final boolean skipFields;
    public final MutableState<Boolean> submitting;
    public final MutableState<String> nameState;
    public final MutableState<String> emailState;
    public final boolean skipSecond;
    public final boolean skipThird;
    public final MutableState<String> phoneState;
    public final MutableState<String> addressState;
    public final boolean skipFourth;
    public final MutableState<String> noteState;
    public final GameStatsRepository game;

    public PhaseSubmitAction(GameStatsRepository game, boolean skipFields, boolean skipSecond, boolean skipThird, boolean skipFourth, MutableState<Boolean> submitting, MutableState<String> nameState, MutableState<String> emailState, MutableState<String> phoneState, MutableState<String> addressState, MutableState<String> noteState) {
        this.skipFields = skipFields;
        this.phoneState = phoneState;
        this.addressState = addressState;
        this.noteState = noteState;

        this.game = game;

        this.submitting = submitting;
        this.nameState = nameState;
        this.emailState = emailState;
        this.skipSecond = skipSecond;
        this.skipThird = skipThird;
        this.skipFourth = skipFourth;
    }

    @Override
    public final Object invoke() {
        submitting.setValue(false);
        // skipFields controls both name and email, while skipSecond, skipThird and skipFourth each
        // control one later field. For example, with skipSecond true the phone is null whatever
        // was typed.
        String fullName = skipFields || StringUtils.isBlank((String) nameState.getValue()) ? null : (String) nameState.getValue();
        String email = skipFields || StringUtils.isBlank((String) emailState.getValue()) ? null : (String) emailState.getValue();
        String phone = skipSecond || StringUtils.isBlank((String) phoneState.getValue()) ? null : (String) phoneState.getValue();
        String address = skipThird || StringUtils.isBlank((String) addressState.getValue()) ? null : (String) addressState.getValue();
        String churches = skipFourth || StringUtils.isBlank((String) noteState.getValue()) ? null : (String) noteState.getValue();
        ProfileActions args = new ProfileActions(nameState, phoneState, addressState, noteState);
        // invoke returns Unit right after this call and uses no result from it. Any outcome of the
        // save is left to the coroutine and the ProfileActions it was given.
        DelayKt.launch(game.scope, null, null, new SetupPayoutProfileCoroutine(game, fullName, email, phone, address, churches, args, null), 3);
        return Unit.INSTANCE;
    }
}
