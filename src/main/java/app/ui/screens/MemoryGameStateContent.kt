/*
 * Chooses what the memory game screen shows for each GamePhase and connects that view to action
 * objects built from one shared set of MutableState holders. The class only stores the states and
 * callbacks it is given. Invoking it inside composition reads the current values, picks a
 * MemoryGameScreenUi content function by phase and passes it a newly built handler. Because every
 * handler receives the same state instances, the changes they make are seen by the next
 * recomposition, which runs this dispatch again.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.BaseScreen

/**
 * Holds no state of its own: each MutableState belongs to the caller and is passed on by
 * reference. One holder such as stepState is therefore shared by the tap, next-phase, retry and
 * claim actions.
 */
class MemoryGameStateContent(
    val contentLambda: (Int, String, (GameActionResult?) -> Unit) -> Unit,
    val context: Context,
    val viewModel: BaseScreen,
    val onAction: (String, Int) -> Unit,
    val enabled: Boolean,
    val onEvent: (String) -> Unit,
    val gameId: String,
    val onStart: () -> Unit,
    val sessionState: MutableState<Int>,
    val cardsState: MutableState<List<Int>>,
    val flipsState: MutableState<List<Boolean>>,
    val levelState: MutableState<Int>,
    val timeState: MutableState<Int>,
    val flagState: MutableState<Boolean>,
    val scoreState: MutableState<Long>,
    val itemsState: MutableState<List<BoardItem>>,
    val stepState: MutableState<Int>,
    val boardState: MutableState<Int>,
    val lifeState: MutableState<Int>,
    val hintState: MutableState<Int>,
    val statusState: MutableState<String>,
    val busyState: MutableState<Boolean>,
    val resultState: MutableState<GameActionResult?>,
    val difficultyState: MutableState<String>,
    val modeState: MutableState<Int>,
    val loadingState: MutableState<Boolean>,
    val resultFlagState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(phase: GamePhase) {
        // Reading .value during composition subscribes this composable to those states. A change
        // to any of them recomposes the current branch and constructs its action objects again.
        when (phase) {
            // Ready and Play render the same gameplay view, and the forwarded phase is the only
            // input that differs between them.
            GamePhase.Ready, GamePhase.Play -> 
                MemoryGameScreenUi.gamePlayContent(
                    phase, 
                    sessionState.readIntState(), 
                    cardsState.value, 
                    flipsState.value, 
                    levelState.value, 
                    timeState.value, 
                    flagState.value, 
                    scoreState.value, 
                    MemoryTapHandler(
                        itemsState, 
                        stepState, 
                        cardsState, 
                        flipsState, 
                        timeState, 
                        flagState, 
                        boardState, 
                        sessionState, 
                        lifeState, 
                        hintState, 
                        statusState, 
                        busyState, 
                        resultState
                    )
                )
            // NextPhaseClickAction2 is the only action here that gets contentLambda. It also
            // receives the busy and result states along with the card, flip, level, time and step
            // states.
            GamePhase.PhaseComplete -> 
                MemoryGameScreenUi.phaseCompleteContent(
                    sessionState.readIntState(), 
                    busyState.value, 
                    difficultyState.value, 
                    NextPhaseClickAction2(
                        contentLambda, 
                        sessionState, 
                        busyState, 
                        resultState, 
                        difficultyState, 
                        cardsState, 
                        flipsState, 
                        levelState, 
                        timeState, 
                        stepState, 
                        context
                    )
                )
            // Game over builds two actions: MemoryRetryAction, which takes onAction, and
            // MemoryClaimRewardAction, which takes onEvent, gameId and the loading and result
            // flags. The enabled value goes both to the claim action and to the view itself.
            GamePhase.GameOver -> 
                MemoryGameScreenUi.gameOverContent(
                    sessionState.readIntState(), 
                    modeState.value, 
                    viewModel, 
                    difficultyState.value, 
                    MemoryRetryAction(
                        onAction, 
                        difficultyState, 
                        modeState, 
                        sessionState, 
                        cardsState, 
                        flipsState, 
                        levelState, 
                        timeState, 
                        stepState, 
                        context
                    ),
                    MemoryClaimRewardAction(
                        enabled, 
                        context, 
                        onEvent, 
                        gameId, 
                        loadingState, 
                        resultFlagState, 
                        difficultyState, 
                        hintState, 
                        modeState, 
                        lifeState, 
                        statusState, 
                        boardState, 
                        stepState
                    ), 
                    enabled, 
                    onStart, 
                    resultFlagState.readBooleanState()
                )
            // Session and board are captured into locals before the view call, while life and hint
            // are read inline as arguments.
            GamePhase.Claimed -> {
                val session = sessionState.readIntState()
                val board = boardState.value
                // Values are read but not passed on.
                hintState.readHintValue()
                modeState.value
                MemoryGameScreenUi.rewardContent(
                    session, 
                    board, 
                    lifeState.value, 
                    hintState.value, 
                    onStart
                )
            }
        }
    }
}
