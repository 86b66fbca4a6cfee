package com.belrafen.cinema.pad.utils

/**
 * Declares no members.
 */
class DimensionUtil
