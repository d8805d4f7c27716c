/*
 * Uploads an image file as a multipart form part. The raw ImageResponse is emitted rather than a
 * wrapped response model, so observers receive the response body directly.
 */
package com.solsalia.phinonic.network.feedback;

import com.solsalia.phinonic.model.imgur.ImageResponse;
import com.solsalia.phinonic.network.ApiRepository;
import com.solsalia.phinonic.network.BaseApiCall;

import java.io.File;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploadRequest extends BaseApiCall<ImageResponse> {
    private File imageFile;

    @Inject
    public ImageUploadRequest(ApiRepository apiClient){
        super(apiClient);
    }

    /**
     * The file must be stored before subscribing, since subscribing builds the call from this
     * field.
     */
    public <O extends Disposable & Observer<ImageResponse>> void execute(File imageFile, O observer) {
        this.imageFile = imageFile;
        super.subscribe(observer);
    }

    @Override
    protected Observable<ImageResponse> createObservable() {
        // The part is named "image" and keeps the file's own name, with a generic image media
        // type; a file named photo.jpg is sent as part "image" with filename photo.jpg. OkHttp
        // reads the file when the body is written, not here.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));

        return repository.uploadImage(body);
    }
}
