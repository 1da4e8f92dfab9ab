package app.ui.screens

/** Where a Dodge Lightning or Golden Breakout run stands; the screens switch on it. */
enum class GameState { IDLE, PLAYING, PHASE_COMPLETE, GAME_OVER, REWARD }
