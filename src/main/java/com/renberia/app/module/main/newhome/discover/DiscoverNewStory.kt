/*
 * Exposes queryNewStory as a suspend extension, returning its story list unchanged.
 */
package com.renberia.app.module.main.newhome.discover

import com.dravavio.storyapi.StoryListItem

suspend fun DiscoverViewModel.discoverNewStory(): List<StoryListItem> {
    return queryNewStory()
}
