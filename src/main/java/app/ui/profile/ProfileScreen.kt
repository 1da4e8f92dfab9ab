/*
 * Draws the profile page and the dialog for editing its display name. Four remembered states hold
 * the name being typed, its error, whether the dialog is open and the badge filter. The same state
 * objects go to the dialog and to ProfileScaffoldContent, so a change made on either side shows on
 * both. The dialog's confirm hands the callback and the states to ExitAndCategoryAction and runs
 * it at once. The settings button is drawn separately by TopBar.
 */
package app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.profile.model.BadgeFilter
import app.ui.profile.model.ProfileState
import com.pelranex.watchmoney.CloudflareAchievementsState
import com.pelranex.watchmoney.R

/**
 * The profile page with its name dialog. onUpdateDisplayName gets the trimmed name, then a
 * callback that closes the dialog on success and one that shows the server's message on failure.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProfileScreenContent(
    state: ProfileState,
    achievementsState: CloudflareAchievementsState,
    onNavigateToSettings: () -> Unit,
    onUpdateDisplayName: (String, (String) -> Unit, (String) -> Unit) -> Unit,
    onOpenAvatarPicker: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts empty on first composition. The unchecked casts below only widen the static type to
    // MutableState<Any?>; the object stays the same, so writes made through the cast reach this
    // state.
    val editName = remember { mutableStateOf("") }
    val editError = remember { mutableStateOf<String?>(null) }
    val showEditDialog = remember { mutableStateOf(false) }
    // Starts at ALL, and among the calls here only ProfileScaffoldContent receives it.
    val badgeFilter = remember { mutableStateOf(BadgeFilter.ALL) }
    // Resolved here because stringResource is composable and cannot be called from the confirm
    // button's onClick lambda; the resolved text is passed into the action instead.
    val tooShort = stringResource(R.string.profile_empty_name_error)

    // The dialog is only in the composition while this flag is true; onDismissRequest and the
    // dismiss button both set it false, which removes the dialog.
    if (showEditDialog.value) {
        AlertDialog(
            onDismissRequest = { showEditDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    ExitAndCategoryAction(
                        onUpdateDisplayName as ComposeLambda3,
                        editName as MutableState<Any?>,
                        editError as MutableState<Any?>,
                        showEditDialog as MutableState<Any?>,
                        tooShort,
                    )()
                }) { Text(stringResource(R.string.confirm), color = AppTheme.colorRedSoft) }
            },
            dismissButton = {
                TextButton(onClick = { showEditDialog.value = false }) {
                    // Dismiss closes the dialog without calling onUpdateDisplayName and leaves
                    // editName and editError as they were.
                    Text(stringResource(R.string.dismiss), color = AppTheme.colorGrayLight)
                }
            },
            title = {
                Text(
                    stringResource(R.string.profile_title),
                    color = AppTheme.colorWhite,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTheme.manropeFamily
                )
            },
            text = { ProfileContent(editName as MutableState<Any?>, editError as MutableState<Any?>) },
            containerColor = AppTheme.colorBlueDark,
        )
    }

    // ProfileScaffoldContent returns a function of the Scaffold's inner padding, and that function
    // is invoked at once with the padding this slot receives.
    Scaffold(modifier = modifier.fillMaxSize(), containerColor = AppTheme.colorGreen) { padding ->
        ProfileScaffoldContent(
            onNavigateToSettings,
            state,
            editName,
            onOpenAvatarPicker,
            achievementsState,
            editError,
            showEditDialog,
            badgeFilter
        )(padding)
    }
}

/** The row above the profile with the settings button at its end. */
@Composable
fun TopBar(onOpenSettings: () -> Unit) {
    // The row fills the width and uses Arrangement.End, so its only child, the settings button,
    // sits at the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The clip comes before the background, so the teal fill takes the circle shape. In the
        // reverse order the fill would be drawn as a square.
        IconButton(
            onClick = onOpenSettings,
            modifier = Modifier.size(48.dp).clip(CircleShape).background(AppTheme.colorTealDark)
        ) {
            // The 24 dp icon sits centred in the 48 dp button, and its content description comes
            // from resources so screen readers can announce it.
            Icon(
                imageVector = Icons.Filled.Settings,
                contentDescription = stringResource(R.string.settings),
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colorGrayLight
            )
        }
    }
}
