/*
 * Renders the profile screen: an optional dialog for editing the name, then a scrolling list with
 * a settings button, an initials avatar with a photo button, the display name with an edit pencil,
 * a sticky badge header with a filter dropdown, and a three-column grid of achievement badges.
 * Remembered local state holds the selected filter and the dialog's visibility, draft text and
 * error. The dialog reports a name through onUpdateDisplayName only when the name is not blank.
 * Badges come from achievementsState and are filtered by category, and each badge is drawn
 * unlocked when its id appears in unlockedIds.
 */
package profile

import model.BadgeFilter
import model.ProfileState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.R

// ─── Conteúdo ────────────────────────────────────────────────────────────────

@Composable
fun ProfileScreenContent(
    profileState: ProfileState,
    achievementsState: CloudflareAchievementsState,
    onOpenSettings: () -> Unit,
    onUpdateDisplayName: (String) -> Unit,
    onEditPhoto: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This state lives only in this composition, so the filter starts again at Todas whenever the
    // screen re-enters composition.
    var selectedFilter by remember { mutableStateOf(BadgeFilter.Todas) }

    // Estado do diálogo de edição de nome
    var showEditDialog by remember { mutableStateOf(false) }
    // The draft is keyed on the display name, so it is recreated with the new name whenever the
    // profile's name changes, for example after a save.
    var dialogNameInput by remember(profileState.displayName) { mutableStateOf(profileState.displayName) }
    // Null means no error; a non-null message both marks the field as in error and is shown
    // beneath it.
    var dialogError by remember { mutableStateOf<String?>(null) }
    // The string is resolved here because stringResource is composable and cannot be called inside
    // the button's onClick lambda.
    val emptyNameErrorText = stringResource(R.string.profile_empty_name_error)

    // The dialog is composed only while the flag is set; dismissing, cancelling or a successful
    // save clears the flag.
    if (showEditDialog) {
        AlertDialog(
            onDismissRequest = { showEditDialog = false },
            title = { Text("Editar nome") },
            text = {
                Column {
                    // Every edit clears the error, so the message disappears as soon as the user
                    // types again.
                    OutlinedTextField(
                        value = dialogNameInput,
                        onValueChange = {
                            dialogNameInput = it
                            dialogError = null
                        },
                        label = { Text("Seu nome") },
                        isError = dialogError != null,
                        supportingText = dialogError?.let { err ->
                            { Text(err) }
                        },
                        singleLine = true
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    if (dialogNameInput.isBlank()) {
                        // A blank input, such as three spaces, keeps the dialog open and shows the
                        // error instead of saving.
                        dialogError = emptyNameErrorText
                    } else {
                        // The input is passed as typed, without trimming, so " Ana " is reported
                        // with its spaces; the dialog then closes.
                        onUpdateDisplayName(dialogNameInput)
                        showEditDialog = false
                    }
                }) {
                    Text("Salvar")
                }
            },
            dismissButton = {
                TextButton(onClick = { showEditDialog = false }) {
                    Text("Cancelar")
                }
            },
            containerColor = AppTheme.colorBlueDark
        )
    }

    // The list sits inside the Scaffold's content padding plus 24 dp of horizontal padding.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = AppTheme.colorGreen,
        content = { paddingValues ->
            val unlockedIds = remember(achievementsState.unlockedIds) {
                // The id list is converted to a set only when it changes, so each badge's unlocked
                // check below is a set lookup rather than a list scan.
                achievementsState.unlockedIds.toSet()
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                contentPadding = PaddingValues(top = 16.dp, bottom = 48.dp)
            ) {
        // The first item holds only the right-aligned settings button.
        item {
            TopBar(onOpenSettings = onOpenSettings)
        }

        // The second item groups the level icon, avatar and name so that they scroll away together
        // above the sticky header.
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
            Spacer(modifier = Modifier.height(24.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_level),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The initials are derived from the same display name that is shown in the row
                // below.
                val initials = getInitials(profileState.displayName)
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(AppTheme.colorBlue),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = initials,
                        color = AppTheme.colorWhite,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The tap is only forwarded; any photo editing happens in the caller's
                // onEditPhoto.
                IconButton(onClick = onEditPhoto) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_plus),
                        contentDescription = stringResource(R.string.profile_add_photo_content_description),
                        tint = AppTheme.colorWhite
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = profileState.displayName,
                    color = AppTheme.colorWhite,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                // The draft is reset to the current name and any old error is cleared before
                // opening, so a cancelled edit does not reappear.
                IconButton(
                    onClick = {
                        dialogNameInput = profileState.displayName
                        dialogError = null
                        showEditDialog = true
                    },
                    modifier = Modifier.size(32.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_pencil),
                        contentDescription = "Editar nome",
                        tint = AppTheme.colorWhite,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(32.dp))
            }
        }

        // The header stays pinned while the badge rows scroll beneath it, and its green background
        // matches the Scaffold so that the rows do not show through.
        stickyHeader {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colorGreen)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.profile_badges_title),
                    color = AppTheme.colorWhite,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Choosing a filter updates selectedFilter, which recomposes the list and
                // recomputes filteredBadges below.
                FilterDropdown(
                    selectedFilter = selectedFilter,
                    onFilterSelected = { selectedFilter = it }
                )
            }
        }

        // Todas shows every badge, while the other two filters keep one category each, so a badge
        // of any other category appears only under Todas.
        val filteredBadges = when (selectedFilter) {
            BadgeFilter.Todas -> achievementsState.allAchievements
            BadgeFilter.Missoes -> achievementsState.allAchievements.filter {
                it.category == AchievementCategory.QUEST
            }
            BadgeFilter.Conquistas -> achievementsState.allAchievements.filter {
                it.category == AchievementCategory.ACHIEVEMENT
            }
        }

        // The badges are split into rows of three; for example, 7 badges give rows of 3, 3 and 1,
        // so items receives a count of 3.
        val chunked = filteredBadges.chunked(3)
        // Each row of up to three badges is one lazy item, with no explicit key.
        items(chunked.size) { rowIndex ->
            val rowBadges = chunked[rowIndex]
            Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each badge gets an equal weighted share of the row and is drawn unlocked only if
                // its id is in unlockedIds.
                rowBadges.forEach { achievement ->
                    val isUnlocked = unlockedIds.contains(achievement.id)
                    Box(modifier = Modifier.weight(1f)) {
                        BadgeCard(
                            name = stringResource(id = achievement.titleRes),
                            description = stringResource(id = achievement.descriptionRes),
                            iconRes = achievement.iconRes,
                            isUnlocked = isUnlocked
                        )
                    }
                }
                // A short last row is padded with weighted spacers so its badges keep a third of
                // the width each; for example, a row of 1 badge adds 2 spacers.
                repeat(3 - rowBadges.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            // This vertical gap between rows matches the 12 dp horizontal spacing inside each row.
            Spacer(modifier = Modifier.height(12.dp))
            }
        }
            }
        }
    )
}

/**
 * Right-aligns a single round settings button that calls onOpenSettings when tapped.
 */
@Composable
fun TopBar(onOpenSettings: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            onClick = onOpenSettings,
            modifier = Modifier
                .padding(top = 8.dp)
                .size(48.dp)
                .clip(CircleShape)
                .background(AppTheme.colorTealDark)
        ) {
            // Color.Unspecified keeps the drawable's own colours, and 13 dp of padding on each
            // side leaves 22 dp for the icon inside the 48 dp circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_setting),
                contentDescription = stringResource(R.string.profile_settings_button_content_description),
                tint = Color.Unspecified,
                modifier = Modifier
                    .padding(13.dp)
            )
        }
    }
}
