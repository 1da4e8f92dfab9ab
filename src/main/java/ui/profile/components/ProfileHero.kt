/*
 * Draws the top of a profile screen: a circular avatar with a small edit badge on its corner, then
 * the display name as a tappable row, all appearing together through one entrance animation.
 * ProfileHero only reads the ProfileState it is given. It reports taps upward through onEditPhoto
 * and onEditName. Its only state is a one-shot visibility flag that starts the animation. The
 * avatar source is picked in order: a bundled drawable resolved from profile.avatar, then the
 * remote photoUrl loaded by Coil, then the first letter of the name.
 */
package ui.profile.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ui.components2.avatarResourceId
import app.ui.profile.model.ProfileState
import app.ui.profile.AppTheme.colorGrayMedium
import app.ui.profile.AppTheme.colorGreen
import app.ui.profile.AppTheme.colorRedSoft
import app.ui.profile.AppTheme.colorWhite
import app.ui.profile.AppTheme.manropeFamily
import com.pelranex.watchmoney.R

@Composable
fun ProfileHero(
    profile: ProfileState,
    onEditName: () -> Unit,
    onEditPhoto: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The flag starts false and the LaunchedEffect keyed on Unit sets it true once, after the
    // first composition. AnimatedVisibility plays its enter transition only on a false-to-true
    // change, so starting at true would show the hero with no animation. remember keeps the flag
    // across recompositions, so the animation does not replay on ordinary state updates.
    var show by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { show = true }

    // A non-null result here wins over photoUrl, even when a photo URL is also set.
    val drawableResId = avatarResourceId(profile.avatar)

    // The fade and the slide each wait 80 ms and then run for 380 ms. The slide starts half the
    // content height below its final place: for a 200 px tall column, it / 2 gives a 100 px start
    // offset.
    AnimatedVisibility(
        visible = show,
        modifier = modifier,
        enter = fadeIn(tween(380, delayMillis = 80)) +
                slideInVertically(tween(380, delayMillis = 80)) { it / 2 }
    ) {
        Column(
            modifier = Modifier.padding(top = 16.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                // This box wraps the 132 dp avatar exactly, so BottomEnd alignment of the badge
                // refers to the corner of the avatar's square bounds.
                Box(contentAlignment = Alignment.TopStart) {
                    // clip comes before background and border so both follow the circle.
                    Box(
                        modifier = Modifier
                            .size(132.dp)
                            .clip(CircleShape)
                            .background(Color(0xFF202020))
                            .border(4.dp, colorRedSoft, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Branches are tested top to bottom and only the first match is drawn.
                        when {
                            drawableResId != null -> {
                                Image(
                                    painter = painterResource(id = drawableResId),
                                    contentDescription = profile.name,
                                    modifier = Modifier.size(132.dp).clip(CircleShape),
                                    contentScale = ContentScale.Crop
                                )
                            }
                            // isBlank treats empty and whitespace-only URLs as missing, so those
                            // fall through to the initial.
                            !profile.photoUrl.isBlank() -> {
                                AsyncImage(
                                    model = profile.photoUrl,
                                    contentDescription = profile.name,
                                    modifier = Modifier.size(132.dp).clip(CircleShape),
                                    contentScale = ContentScale.Crop
                                )
                            }
                            else -> {
                                // take(1) on an empty name gives an empty string, leaving only the
                                // dark circle. For "anna" it shows "A".
                                Text(
                                    text = profile.name.take(1).uppercase(),
                                    color = colorWhite,
                                    fontSize = 38.sp,
                                    fontFamily = manropeFamily,
                                    fontWeight = FontWeight.Black
                                )
                            }
                        }
                    }
                    // The 2 dp offset pushes the badge slightly past the avatar's square corner.
                    // clip before clickable keeps the press ripple inside the 36 dp circle.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(2.dp, 2.dp)
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(colorRedSoft)
                            .border(3.dp, colorGreen, CircleShape)
                            .clickable(onClick = onEditPhoto),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Edit,
                            contentDescription = stringResource(R.string.edit_photo_content_desc),
                            modifier = Modifier.size(14.dp),
                            tint = Color.Black
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Because padding follows clickable, the 10 dp and 4 dp insets count as part of the
            // tappable area. clip keeps the ripple rounded.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onEditName)
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A long name is cut to one line with an ellipsis. Where it gets cut depends on
                // the width the parent allows, since the Row sets no width of its own.
                Text(
                    text = profile.name,
                    color = colorWhite,
                    fontSize = 30.sp,
                    fontFamily = manropeFamily,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The icon marks the name row as editable. Its content description is taken from
                // string resources, while the name Text exposes its own text.
                Icon(
                    imageVector = Icons.Filled.Edit,
                    contentDescription = stringResource(R.string.edit_name_content_desc),
                    modifier = Modifier.size(18.dp),
                    tint = colorGrayMedium
                )
            }
        }
    }
}
