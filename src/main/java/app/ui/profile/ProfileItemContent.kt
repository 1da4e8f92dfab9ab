/*
 * Composes one profile list item: a width-capped column holding the top bar, the hero card and the
 * badge section, fed by the state and callbacks passed in. The edit callback prepares the edit
 * dialog state (name copy, cleared error, visible flag). The filter callback writes the chosen
 * badge filter back into state owned outside this class.
 */
package app.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.profile.components.BadgeSection
import ui.profile.components.ProfileHero
import app.ui.profile.model.BadgeFilter
import app.ui.profile.model.ProfileState
import com.pelranex.watchmoney.CloudflareAchievementsState

class ProfileItemContent(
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
    operator fun invoke(itemScope: LazyItemScope) {
        // Above 480 dp of available width the column stops growing; below that it fills the width.
        val modifier = Modifier.widthIn(max = 480.dp).fillMaxWidth()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(onBack)
            // Remembered per editName and uiState, so a new profile state yields a lambda that
            // copies the latest name. Its steps match kind 0 in ProfileActions.
            val onEdit = remember(editName, uiState) {
                {
                    editName.value = uiState.name
                    editError.value = null
                    showEditDialog.value = true
                }
            }
            ProfileHero(uiState, onEdit, onAction)
            // Reading the filter value here makes the item recompose when the filter changes. The
            // change lambda is remembered once because it only writes to the same state object.
            val selectedFilter = badgeFilter.value
            val onFilterChange = remember { { filter: BadgeFilter -> badgeFilter.value = filter } }
            BadgeSection(viewModel, selectedFilter, onFilterChange)
        }
    }
}
