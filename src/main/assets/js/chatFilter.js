(function () {
  // Leaves the chat alone on the page: what is around it is hidden.
  var hide = document.querySelectorAll('header, nav, footer, aside, iframe');
  for (var i = 0; i < hide.length; i++) hide[i].style.display = 'none';
  // A link that downloads the conversation as plain text.
  if (!document.getElementById('chat_download')) {
    var link = document.createElement('a');
    link.id = 'chat_download';
    link.textContent = 'Download';
    link.download = 'chat.txt';
    link.onclick = function () {
      var chat = document.querySelector('main') || document.body;
      link.href = 'data:text/plain,' + encodeURIComponent(chat.innerText);
    };
    document.body.appendChild(link);
  }
})();
