/*
 * Builds the profile screen body from the scaffold's inner padding: a full-size green lazy column
 * below the status bar. Its only entry is a ProfileItemContent built from the same properties. The
 * scaffold's vertical insets become list content padding, so the content keeps clear of the bars
 * while still scrolling inside the column.
 */
package app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.profile.model.BadgeFilter
import app.ui.profile.model.ProfileState
import com.pelranex.watchmoney.CloudflareAchievementsState

/**
 * Scaffold body that lays out the profile item in a green, status-bar-padded lazy column.
 */
class ProfileScaffoldContent(
    val onBack: () -> Unit,
    val uiState: ProfileState,
    val editName: MutableState<String>,
    val onAction: () -> Unit,
    val viewModel: CloudflareAchievementsState,
    val editError: MutableState<String?>,
    val showEditDialog: MutableState<Boolean>,
    val badgeFilter: MutableState<BadgeFilter>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Background comes before statusBarsPadding, so the green also fills the status bar area
        // while the list starts below it.
        val columnModifier = Modifier.fillMaxSize().background(app.ui.profile.AppTheme.colorGreen).statusBarsPadding()
        val topPadding = innerPadding.calculateTopPadding()
        val bottomPadding = innerPadding.calculateBottomPadding()
        // Horizontal padding is a fixed 24 dp. Vertical padding takes the scaffold's insets, with
        // 24 dp added only at the bottom, e.g. a 56 dp bottom inset gives 80 dp.
        val contentPadding = PaddingValues(start = 24.dp, top = topPadding, end = 24.dp, bottom = 24.dp + bottomPadding)
        // The content lambda is rebuilt only when one of these five values changes. badgeFilter's
        // value is read inside the item, so a filter change still recomposes it.
        val listContent: LazyListScope.() -> Unit = remember(onBack, uiState, editName, onAction, viewModel) {
            // One item under the fixed key "content" holds the whole profile.
            { item(key = "content") { ProfileItemContent(onBack, uiState, editName, onAction, viewModel, editError, showEditDialog, badgeFilter)(this) } }
        }
        // Horizontal centering places the 480 dp-capped item in the middle when the screen is
        // wider.
        LazyColumn(
            modifier = columnModifier,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = listContent
        )
    }
}
