/*
 * Holds the ranking screen's shared composable lambdas, each built once at class load by wrapping
 * a stateless Function2 body in a ComposableLambda. Every instance has a fixed key and tracking
 * turned off, so all callers reuse the same object. infoIconLambda pairs with InfoIconContent,
 * whose trace key matches its key.
 */
package app.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RankingSingletons {
    /**
     * Field names do not decide the content; each lambda draws whatever body is passed as its
     * third argument.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-444208861, false, AdStatus.headerContent);
    public static final ComposableLambda tabLambda = ComposableLambdaKt.composableLambdaInstance(40457373, false, AdStatus.tabContent);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(806968152, false, AdLoadedState.INSTANCE);
    public static final ComposableLambda rankingListLambda = ComposableLambdaKt.composableLambdaInstance(-1554667054, false, AdStatus.emptyStateContent);
    public static final ComposableLambda rewardLambda = ComposableLambdaKt.composableLambdaInstance(537244954, false, RewardContent.INSTANCE);
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(-1849939436, false, AdStatus.rankingListContent);
    public static final ComposableLambda infoIconLambda = ComposableLambdaKt.composableLambdaInstance(-903212625, false, InfoIconContent.INSTANCE);
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(1382646917, false, RankingButtonLabel.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(192922763, false, RankingButtonLabelAccent.INSTANCE);
}
