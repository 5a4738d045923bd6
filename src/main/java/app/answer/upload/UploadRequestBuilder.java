package app.answer.upload;

import app.question.params.QuestionRequestBuilder;

/**
 * Builds the URLs and parameters of the answer uploads (images and voice), which are question
 * requests of the upload types.
 */
public class UploadRequestBuilder extends QuestionRequestBuilder {
}
