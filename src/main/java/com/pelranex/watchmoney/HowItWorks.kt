/*
 * Shows the app's how-it-works guide as a scrolling list of cards. HowItWorksScreen builds a fixed
 * list of five steps and renders each one as a HowItWorksCard. That card wraps
 * HowItWorksCardContent in a full-width, elevated surface. Each step holds a title, a description
 * and a location text, but only the first two reach the screen.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun HowItWorksCard(title: String, description: String) {
    // The 16 dp bottom padding spaces the stacked cards, and the container color follows the
    // theme's surface color.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The title and description layout is delegated, so this card supplies only the frame.
        HowItWorksCardContent(title, description)
    }
}

@Composable
fun HowItWorksScreen() {
    // LazyColumn composes only the visible cards; the padding of 24 dp at the sides and 32 dp at
    // the top and bottom frames the whole list.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 32.dp)
    ) {
        // Each step: title, description, where it appears in the app
        val howItWorksSteps: List<Triple<String, String, String>> = listOf(
            Triple(
                "1. Faça login",
                "Use sua conta Google para entrar no aplicativo. O login garante que seus vídeos e recompensas fiquem salvos, mesmo se você trocar de celular.",
                "Aparece logo ao abrir o aplicativo"
            ),
            Triple(
                "2. Veja o contador de vídeos",
                "O contador 'Vídeos assistidos hoje' mostra seu progresso do dia. Limite máximo: 20 vídeos por dia (00h às 23h59).",
                "Parte superior da tela principal"
            ),
            Triple(
                "3. Assista a um vídeo",
                "Toque no botão azul. Não feche o aplicativo e nem saia dele antes do vídeo terminar, caso contrário o vídeo não será contabilizado!",
                "Botão azul na tela principal"
            ),
            Triple(
                "4. Ganhe seu avatar",
                "Cada vídeo concluído libera mais um personagem da loja.",
                "Depois que cada vídeo terminar"
            ),
            Triple(
                "5. Veja quem assistiu mais hoje",
                "No Ranking diário, o aplicativo lista o avatar, o nome BR, o horário da ultima video assistido por cada jogador. \n\n" +
                        "Os 3 primeiros recebem R$ 2,00 por semana.\n\n" +
                        "Aos sábados, tambem é anunciado os 3 primeiros colocados no historico.",
                "Aba 'Ranking' no histórico da loja"
            )
        )
        // Destructures each Triple and drops its third element, so the location text is never
        // displayed.
        items(howItWorksSteps) { (title, description, _) ->
            HowItWorksCard(title, description)
        }
    }
}
