package com.renberia.app.module.story.chat.state;

/**
 * How the chat shows: the plain list, a scene over the plot image, or immersive.
 */
public enum ChatModel {
    ModelDefault, ModelScene, ModelImmerse
}
