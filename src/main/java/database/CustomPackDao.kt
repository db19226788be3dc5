package database

/** Custom packs and their cards; nothing in the app queries them through Room yet. */
interface CustomPackDao
