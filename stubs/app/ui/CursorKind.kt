/** Compose foundation's text Handle enum (internal there) under the name the decompiled code uses. */
package app.ui

enum class CursorKind { Cursor, SelectionStart, SelectionEnd }
