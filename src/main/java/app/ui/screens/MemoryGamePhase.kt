package app.ui.screens

/** Where a Memory run stands; MemoryGameScreen switches on it. */
enum class MemoryGamePhase { SHOWING_SEQUENCE, WAITING_INPUT, PHASE_COMPLETE, GAME_OVER, REWARD }
