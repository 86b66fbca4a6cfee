package com.belrafen.cinema.pad.view.player
