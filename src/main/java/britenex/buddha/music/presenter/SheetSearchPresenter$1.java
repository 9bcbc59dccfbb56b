package britenex.buddha.music.presenter;

/* synthetic */ class SheetSearchPresenter$1 {
}
