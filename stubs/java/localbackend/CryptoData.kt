// Local stand-in for the app's backend, for tests and the start command: reads the crypto prices
// and chart points that the stand-in serves from a small data file (stubs/data/crypto-prices.json),
// in place of the hosted backend's price feed.
package localbackend

import java.io.File
import org.json.JSONObject

/** One coin: the networks a withdrawal may use and its daily BRL prices, oldest first. */
internal class Coin(val networks: List<String>, val points: List<Pair<Long, Double>>)

internal class CryptoData(val coins: Map<String, Coin>) {
    companion object {
        private const val RELATIVE_PATH = "stubs/data/crypto-prices.json"

        /**
         * The file is [file], else the system property watchmoney.backendData, else
         * stubs/data/crypto-prices.json in the working directory or the nearest parent holding it.
         */
        fun load(file: File?): CryptoData {
            val source = file ?: System.getProperty("watchmoney.backendData")?.let(::File) ?: locate()
            val root = JSONObject(source.readText(Charsets.UTF_8))
            val coins = root.keys().asSequence().filter { !it.startsWith("_") }.associateWith { symbol ->
                val coin = root.getJSONObject(symbol)
                val networks = coin.getJSONArray("networks")
                val points = coin.getJSONArray("points")
                Coin(
                    (0 until networks.length()).map { networks.getString(it) },
                    (0 until points.length()).map { i ->
                        points.getJSONArray(i).let { it.getLong(0) to it.getDouble(1) }
                    }
                )
            }
            return CryptoData(coins)
        }

        private fun locate(): File {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val candidate = File(dir, RELATIVE_PATH)
                if (candidate.isFile) return candidate
                dir = dir.parentFile
            }
            error("$RELATIVE_PATH not found; set -Dwatchmoney.backendData")
        }
    }
}
